/*
 * Rebuilds metadata objects from an Android Parcel, choosing the class by the integer fixed when
 * the creator is made. createFromParcel and newArray switch on that same integer, so one instance
 * yields one class and arrays of that class. Ids 0 to 28 name specific classes, and any other
 * value falls to the default branch. Classes with the same simple name from two packages sit under
 * different ids, such as TextInformationFrame at 0 and 27 or VorbisComment at 12 and 14.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.MlltFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;

import java.util.Objects;

import lists.StringListFactory;

public final class MetadataParcelableCreator implements Parcelable.Creator {

    /**
     * Picks the class to build. It is final, so a creator made for one id never changes kind, and
     * it has to match the kind of object that was written to the parcel.
     */
    public final int type;

    public MetadataParcelableCreator(int id) {
        this.type = id;
    }
    /**
     * Most cases hand the whole parcel to the class's own Parcel constructor, which reads its
     * fields. Cases 5, 10 and 27 read the fields here and pass plain values in. Either way the
     * reads must follow the order in which the fields were written, because Parcel reads are
     * sequential and one misplaced read shifts every later value.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        switch (type) {
            case 0:
                return new TextInformationFrame(source);
            case 1:
                return new UrlLinkFrame(source);
            case 2:
                return new MdtaMetadataEntry(source);
            case 3:
                return new MotionPhotoMetadata(source);
            case 4:
                return new SmtaMetadataEntry(source);
            case 5:
                // The parcel holds the string before the int, so the string is read first into a
                // local even though AppInfoTable takes the int first. Putting both reads inside
                // the constructor call would consume them in argument order and swap the fields. A
                // null string stops the read with a NullPointerException.
                String appUri = source.readString();
                Objects.requireNonNull(appUri);
                return new AppInfoTable(source.readInt(), appUri);
            case 6:
                return new PrivateCommand(source);
            case 7:
                return new SpliceInsertCommand(source);
            case 8:
                // This case reads nothing from the parcel and leaves its position unchanged.
                return new SpliceNullCommand();
            case 9:
                return new SpliceScheduleCommand(source);
            case 10:
                // The two longs are read in the order they were written, timeUs then
                // ptsAdjustment, and the locals keep that order explicit. Example: a parcel
                // holding 90000 then 0 gives timeUs 90000 and ptsAdjustment 0.
                long timeUs = source.readLong();
                long ptsAdjustment = source.readLong();
                return new TimeSignalCommand(timeUs, ptsAdjustment);
            case 11:
                return new EventMessage(source);
            case 12:
                return new VorbisComment(source);
            case 13:
                return new PictureFrame(source);
            case 14:
                return new androidx.media3.extractor.metadata.flac.VorbisComment(source);
            case 15:
                return new IcyHeaders(source);
            case 16:
                return new IcyInfo(source);
            case 17:
                return new WrappedParcelable(source);
            case 18:
                return new ApicFrame(source);
            case 19:
                return new BinaryFrame(source);
            case 20:
                return new ChapterFrame(source);
            case 21:
                return new ChapterTocFrame(source);
            case 22:
                return new CommentFrame(source);
            case 23:
                return new GeobFrame(source);
            case 24:
                return new InternalFrame(source);
            case 25:
                return new MlltFrame(source);
            case 26:
                return new PrivFrame(source);
            case 27:
                // Reads id, description and the value array in that order. A missing id or array
                // ends the read with a NullPointerException, while a null description passes
                // through. The array is handed to StringListFactory.fromArray to build the list
                // argument.
                String id = source.readString();
                Objects.requireNonNull(id);
                String description = source.readString();
                String[] values = source.createStringArray();
                Objects.requireNonNull(values);
                return new androidx.media3.extractor.metadata.id3.TextInformationFrame(id, description, StringListFactory.fromArray(values));
            case 28:
                return new androidx.media3.extractor.metadata.id3.UrlLinkFrame(source);
            // Any id outside 0 to 28, negatives included, ends up here and builds the media3
            // MotionPhotoMetadata. The MotionPhotoMetadata from the other package is id 3.
            default:
                return new androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata(source);
        }
    }

    /**
     * Mirrors createFromParcel id for id, so each array holds the class that method builds for the
     * same creator. An id added to one switch but not the other would fall to the default there
     * and give mismatched types. The parameter named type is the array length, while the switch
     * reads the field this.type. A negative length throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int type) {
        switch (this.type) {
            case 0:
                return new TextInformationFrame[type];
            case 1:
                return new UrlLinkFrame[type];
            case 2:
                return new MdtaMetadataEntry[type];
            case 3:
                return new MotionPhotoMetadata[type];
            case 4:
                return new SmtaMetadataEntry[type];
            case 5:
                return new AppInfoTable[type];
            case 6:
                return new PrivateCommand[type];
            case 7:
                return new SpliceInsertCommand[type];
            case 8:
                return new SpliceNullCommand[type];
            case 9:
                return new SpliceScheduleCommand[type];
            case 10:
                return new TimeSignalCommand[type];
            case 11:
                return new EventMessage[type];
            case 12:
                return new VorbisComment[type];
            case 13:
                return new PictureFrame[type];
            case 14:
                return new androidx.media3.extractor.metadata.flac.VorbisComment[type];
            case 15:
                return new IcyHeaders[type];
            case 16:
                return new IcyInfo[type];
            case 17:
                return new WrappedParcelable[type];
            case 18:
                return new ApicFrame[type];
            case 19:
                return new BinaryFrame[type];
            case 20:
                return new ChapterFrame[type];
            case 21:
                return new ChapterTocFrame[type];
            case 22:
                return new CommentFrame[type];
            case 23:
                return new GeobFrame[type];
            case 24:
                return new InternalFrame[type];
            case 25:
                return new MlltFrame[type];
            case 26:
                return new PrivFrame[type];
            case 27:
                return new androidx.media3.extractor.metadata.id3.TextInformationFrame[type];
            case 28:
                return new androidx.media3.extractor.metadata.id3.UrlLinkFrame[type];
            // Same fallback as in createFromParcel: ids outside 0 to 28 get a media3
            // MotionPhotoMetadata array.
            default:
                return new androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata[type];
        }
    }
}
