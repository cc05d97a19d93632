/*
 * Holds an immutable set of descriptive media fields, such as titles, artwork, track and disc
 * numbers, ratings and sort keys. Instances are built only from a MediaMetadataBuilder and can be
 * turned back into one with toBuilder to change fields. The builder's single year value fills both
 * year and releaseYear, which keeps the two always equal. Equality and hashing are by value over
 * the same set of fields, with artwork compared by content.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import app.receiver.ObjectUtil;

import java.util.Arrays;

public final class MediaMetadata implements Event {
   /**
    * Every field takes the builder's default value, so this instance stands for metadata with
    * nothing set.
    */
   public static final MediaMetadata EMPTY = new MediaMetadata(new MediaMetadataBuilder());
   public static final Creator CREATOR = new Creator(8);
   public final CharSequence albumArtist;
   public final CharSequence albumSortOrder;
   public final CharSequence albumTitle;
   public final CharSequence artist;
   public final Integer artistSortOrder;
   public final byte[] artworkData;
   public final Integer artworkDataType;
   public final Uri artworkUri;
   public final Integer compilation;
   public final CharSequence composer;
   public final CharSequence conductor;
   public final CharSequence description;
   public final Integer discNumber;
   public final CharSequence displayTitle;
   public final Bundle extras;
   public final Integer folderType;
   public final Integer genre;
   public final Boolean isPlayable;
   public final Rating overallRating;
   public final Integer recordingYear;
   public final Integer releaseYear;
   public final CharSequence sortKey;
   public final Integer station;
   public final CharSequence subtitle;
   public final CharSequence title;
   public final CharSequence titleSortOrder;
   public final Integer totalDiscCount;
   public final Rating userRating;
   public final Integer year;
   public final Integer totalTrackCount;
   public final Integer trackNumber;
   public final CharSequence writer;

   /**
    * Copies each builder field by plain assignment, so the artwork byte array and the extras
    * bundle are the same objects the builder holds. Later changes made through either one are
    * visible here.
    */
   public MediaMetadata(MediaMetadataBuilder builder) {
      this.title = builder.title;
      this.artist = builder.artist;
      this.albumTitle = builder.albumTitle;
      this.albumArtist = builder.albumArtist;
      this.displayTitle = builder.displayTitle;
      this.subtitle = builder.subtitle;
      this.description = builder.description;
      this.userRating = builder.userRating;
      this.overallRating = builder.overallRating;
      this.artworkData = builder.artworkData;
      this.artworkDataType = builder.artworkDataType;
      this.artworkUri = builder.artworkUri;
      this.trackNumber = builder.trackNumber;
      this.totalTrackCount = builder.totalTrackCount;
      this.folderType = builder.folderType;
      this.isPlayable = builder.isPlayable;
      // year and releaseYear both come from the builder's year
      Integer year = builder.year;
      this.year = year;
      this.releaseYear = year;
      this.recordingYear = builder.recordingYear;
      this.discNumber = builder.discNumber;
      this.totalDiscCount = builder.totalDiscCount;
      this.genre = builder.genre;
      this.compilation = builder.compilation;
      this.writer = builder.writer;
      this.composer = builder.composer;
      this.conductor = builder.conductor;
      this.station = builder.station;
      this.artistSortOrder = builder.artistSortOrder;
      this.albumSortOrder = builder.albumSortOrder;
      this.titleSortOrder = builder.titleSortOrder;
      this.sortKey = builder.sortKey;
      this.extras = builder.extras;
   }

   /**
    * Building from the returned builder gives an equal instance: year is restored from
    * releaseYear, which the constructor set to the same value as year. The artwork array and
    * extras are handed over as the same objects, not copies.
    */
   public final MediaMetadataBuilder toBuilder() {
      MediaMetadataBuilder builder = new MediaMetadataBuilder();
      builder.title = this.title;
      builder.artist = this.artist;
      builder.albumTitle = this.albumTitle;
      builder.albumArtist = this.albumArtist;
      builder.displayTitle = this.displayTitle;
      builder.subtitle = this.subtitle;
      builder.description = this.description;
      builder.userRating = this.userRating;
      builder.overallRating = this.overallRating;
      builder.artworkData = this.artworkData;
      builder.artworkDataType = this.artworkDataType;
      builder.artworkUri = this.artworkUri;
      builder.trackNumber = this.trackNumber;
      builder.totalTrackCount = this.totalTrackCount;
      builder.folderType = this.folderType;
      builder.isPlayable = this.isPlayable;
      builder.year = this.releaseYear;
      builder.recordingYear = this.recordingYear;
      builder.discNumber = this.discNumber;
      builder.totalDiscCount = this.totalDiscCount;
      builder.genre = this.genre;
      builder.compilation = this.compilation;
      builder.writer = this.writer;
      builder.composer = this.composer;
      builder.conductor = this.conductor;
      builder.station = this.station;
      builder.artistSortOrder = this.artistSortOrder;
      builder.albumSortOrder = this.albumSortOrder;
      builder.titleSortOrder = this.titleSortOrder;
      builder.sortKey = this.sortKey;
      builder.extras = this.extras;
      return builder;
   }

   /**
    * Compares every field except year and extras. Year needs no separate check because it always
    * equals releaseYear. Extras never affect the result, so two instances that differ only in
    * extras are equal.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(MediaMetadata.class != other.getClass()) {
         return false;
      } else {
         MediaMetadata that = (MediaMetadata)other;
         // Artwork is compared by content through Arrays.equals: two separate arrays {1, 2} and
         // {1, 2} match even though they are different objects.
         if(ObjectUtil.equal(this.title, that.title) && ObjectUtil.equal(this.artist, that.artist) && ObjectUtil.equal(this.albumTitle, that.albumTitle) && ObjectUtil.equal(this.albumArtist, that.albumArtist) && ObjectUtil.equal(this.displayTitle, that.displayTitle) && ObjectUtil.equal(this.subtitle, that.subtitle) && ObjectUtil.equal(this.description, that.description) && ObjectUtil.equal(this.userRating, that.userRating) && ObjectUtil.equal(this.overallRating, that.overallRating) && Arrays.equals(this.artworkData, that.artworkData) && ObjectUtil.equal(this.artworkDataType, that.artworkDataType) && ObjectUtil.equal(this.artworkUri, that.artworkUri) && ObjectUtil.equal(this.trackNumber, that.trackNumber) && ObjectUtil.equal(this.totalTrackCount, that.totalTrackCount) && ObjectUtil.equal(this.folderType, that.folderType) && ObjectUtil.equal(this.isPlayable, that.isPlayable) && ObjectUtil.equal(this.releaseYear, that.releaseYear) && ObjectUtil.equal(this.recordingYear, that.recordingYear) && ObjectUtil.equal(this.discNumber, that.discNumber) && ObjectUtil.equal(this.totalDiscCount, that.totalDiscCount) && ObjectUtil.equal(this.genre, that.genre) && ObjectUtil.equal(this.compilation, that.compilation) && ObjectUtil.equal(this.writer, that.writer) && ObjectUtil.equal(this.composer, that.composer) && ObjectUtil.equal(this.conductor, that.conductor) && ObjectUtil.equal(this.station, that.station) && ObjectUtil.equal(this.artistSortOrder, that.artistSortOrder) && ObjectUtil.equal(this.albumSortOrder, that.albumSortOrder) && ObjectUtil.equal(this.titleSortOrder, that.titleSortOrder) && ObjectUtil.equal(this.sortKey, that.sortKey)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Hashes exactly the fields that equals compares, so equal instances give equal hashes. The
    * artwork enters as its content hash boxed into an Integer, not as the array itself, whose
    * identity hash would differ between equal arrays.
    */
   public int hashCode() {
      int artworkHash = Arrays.hashCode(this.artworkData);
      return Arrays.hashCode(new Object[]{this.title, this.artist, this.albumTitle, this.albumArtist, this.displayTitle, this.subtitle, this.description, this.userRating, this.overallRating, Integer.valueOf(artworkHash), this.artworkDataType, this.artworkUri, this.trackNumber, this.totalTrackCount, this.folderType, this.isPlayable, this.releaseYear, this.recordingYear, this.discNumber, this.totalDiscCount, this.genre, this.compilation, this.writer, this.composer, this.conductor, this.station, this.artistSortOrder, this.albumSortOrder, this.titleSortOrder, this.sortKey});
   }
}
