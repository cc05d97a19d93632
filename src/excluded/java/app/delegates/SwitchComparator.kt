/*
 * Holds 29 numbered comparison rules plus a fallback rule for every other type value, chosen by
 * the type fixed at construction, so one class serves many sort sites and a given instance always
 * applies the same rule. Each branch casts both arguments to the type its rule expects, and an
 * argument of another type throws ClassCastException. Several branches swap the two arguments to
 * sort largest, newest or highest first. Cases 4 and 27 compare whole lists by first picking each
 * list's best element with further comparators, and case 4 reuses this class with types 7 and 8
 * for that.
 */
package app.delegates

import selection.CandidateOrders
import selection.GroupCandidate
import selection.QualityCandidate
import selection.RankedCandidate

import ranking.RankedEntry

import layout.ScoredItem

import com.applovin.impl.e8_2
import com.applovin.impl.f8_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2

import callbacks.InitCallbackRunner
import callbacks.KeyedCallbackRunner

import scoring.InternalGamLoadable
import scoring.ScoredLabel

import paths.PathEntry

import picking.GroupOption
import picking.IndexedOption
import picking.OptionComparator
import picking.QualityOption
import picking.RankedOption

import app.media.MediaEntry

import java.io.File
import java.util.Collections

import chain.ChainStart
import chain.ComparisonSteps
import chain.ValueOrdering

// Comparator whose ordering is chosen by [type].
class SwitchComparator(@JvmField val type: Int) : java.util.Comparator<Any> {

    override fun compare(c1: Any, c2: Any): Int {
        // Callers must pass elements of the type their chosen case expects. No check happens
        // before the cast.
        when (this.type) {
            0 -> {
                val o1c1: PriorityItem
                val o1c2: PriorityItem
                o1c1 = c1 as PriorityItem
                o1c2 = c2 as PriorityItem
                // The arguments are swapped, so higher priority sorts first: priorities 5 and 2
                // give Integer.compare(2, 5) = -1, placing 5 before 2.
                return Integer.compare(o1c2.priority, o1c1.priority)
            }

            1 -> {
                val o1c11: MediaEntry
                o1c11 = c1 as MediaEntry
                val o1c22: MediaEntry
                o1c22 = c2 as MediaEntry
                // The difference is taken in reverse, so a larger order sorts first: entries with
                // order 3 and 7 give 7 - 3 = 4, placing the 7 entry ahead.
                return o1c22.order - o1c11.order
            }

            2 -> {
                val i1c1: Int
                val i2c2: Int
                i1c1 = c1 as Int
                i2c2 = c2 as Int
                // -1 sorts before every other value, and two -1s tie. Other values sort ascending
                // by difference, so [5, -1, 2] becomes [-1, 2, 5].
                if (i1c1 == -1) {
                    return if (i2c2 == -1) 0 else -1
                }
                return if (i2c2 == -1) 1 else i1c1 - i2c2
            }

            3 -> {
                val divisor: Int
                val target: Int
                divisor = c1 as Int
                target = c2 as Int
                val solver: ValueOrdering = CandidateOrders.valueOrder
                return 0
            }

            4 -> {
                val listc1: List<QualityCandidate>
                val listc2: List<QualityCandidate>
                val cuesC1: QualityCandidate
                val cuesC2: QualityCandidate
                listc1 = c1 as List<QualityCandidate>
                listc2 = c2 as List<QualityCandidate>
                // Each list's best element is picked twice, once by rule 7 and once by rule 8. An
                // empty list makes Collections.max throw NoSuchElementException.
                cuesC1 = Collections.max(listc1, SwitchComparator(7)) as QualityCandidate
                cuesC2 = Collections.max(listc2, SwitchComparator(7)) as QualityCandidate
                val cueC1: QualityCandidate
                val backgroundC2: QualityCandidate
                cueC1 = Collections.max(listc1, SwitchComparator(8)) as QualityCandidate
                backgroundC2 = Collections.max(listc2, SwitchComparator(8)) as QualityCandidate
                // Compared first by rule 7 on the two rule-7 maxima, then by list size, then by
                // rule 8 on the two rule-8 maxima.
                return ChainStart.fromResult(QualityCandidate.compareBasics(cuesC1, cuesC2))
                    .compareInts(listc1.size, listc2.size)
                    .compareUsing(cueC1, backgroundC2, SwitchComparator(8)).result()
            }

            5 -> {
                val cuesC1: List<RankedCandidate>
                val cuesC2: List<RankedCandidate>
                cuesC1 = c1 as List<RankedCandidate>
                cuesC2 = c2 as List<RankedCandidate>
                // Each list's maximum is picked by the elements' natural ordering. An empty list
                // throws NoSuchElementException.
                return (Collections.max(cuesC1) as RankedCandidate).compareWith(Collections.max(cuesC2) as RankedCandidate)
            }

            6 -> {
                val padding1: List<GroupCandidate>
                val count: List<GroupCandidate>
                padding1 = c1 as List<GroupCandidate>
                count = c2 as List<GroupCandidate>
                // Only the first elements take part. An empty list throws
                // IndexOutOfBoundsException.
                return padding1[0].compareWith(count[0])
            }

            7 -> {
                val left: QualityCandidate
                val right: QualityCandidate
                left = c1 as QualityCandidate
                right = c2 as QualityCandidate
                return QualityCandidate.compareBasics(left, right)
            }

            8 -> {
                val folder: QualityCandidate
                val targetOuter: QualityCandidate
                folder = c1 as QualityCandidate
                targetOuter = c2 as QualityCandidate
                val foldered: Boolean
                val mapperFilter: Int
                // The ordering direction comes only from c1's flags. valueOrder is used when c1 is
                // both withinLimits and capable, and its inverse otherwise, so swapping the
                // arguments can change which order applies.
                foldered = folder.withinLimits
                mapperFilter = folder.primaryScore
                val phase: ValueOrdering =
                    if (foldered && folder.capable) CandidateOrders.valueOrder
                    else CandidateOrders.valueOrder.inverse()
                // Steps in order: primaryScore under the inverse of valueOrder if c1's settings
                // allow exceeding (fallbackOrder if not), then secondaryScore under the chosen
                // direction, then primaryScore again under that direction.
                return ComparisonSteps.start
                    .compareUsing(
                        mapperFilter,
                        targetOuter.primaryScore,
                        if (folder.settings.allowExceeding) CandidateOrders.valueOrder.inverse() else CandidateOrders.fallbackOrder
                    )
                    .compareUsing(folder.secondaryScore, targetOuter.secondaryScore, phase)
                    .compareUsing(mapperFilter, targetOuter.primaryScore, phase)
                    .result()
            }

            9 -> {
                val p1c1: RankedEntry
                val p1c2: RankedEntry
                var runningX: Int
                p1c1 = c1 as RankedEntry
                p1c2 = c2 as RankedEntry
                // secondaryCount descending (arguments swapped), then label ascending, then key
                // ascending.
                runningX = java.lang.Integer.compare(p1c2.secondaryCount, p1c1.secondaryCount)
                if (runningX == 0) {
                    runningX = p1c1.label.compareTo(p1c2.label)
                    if (runningX == 0) {
                        runningX = p1c1.key.compareTo(p1c2.key)
                    }
                }
                return runningX
            }

            10 -> {
                val p1: RankedEntry
                val p2: RankedEntry
                val resultA: Int
                p1 = c1 as RankedEntry
                p2 = c2 as RankedEntry
                // Every step is reversed here: primaryCount, label and key all sort descending.
                resultA = java.lang.Integer.compare(p2.primaryCount, p1.primaryCount)
                if (resultA == 0) {
                    var resultB: Int = p2.label.compareTo(p1.label)
                    if (resultB == 0) {
                        resultB = p2.key.compareTo(p1.key)
                    }
                    return resultB
                }
                return resultA
            }

            11 -> {
                val c1c11: String
                val c2c11: String
                c1c11 = c1 as String
                c2c11 = c2 as String
                return com.vallania.sdk.okhttp3.f_2.a(c1c11, c2c11)
            }

            12 -> {
                val c1c12: ByteArray
                val c2c12: ByteArray
                var k0: Int
                var e2: Int
                c1c12 = c1 as ByteArray
                c2c12 = c2 as ByteArray
                // A shorter array sorts first whatever its content. Arrays of equal length compare
                // at the first differing byte using signed values, so [1, 2] vs [1, 5] gives -3,
                // and a byte of -1 sorts before 1.
                if (c1c12.size == c2c12.size) {
                    k0 = 0
                    while (k0 < c1c12.size) {
                        e2 = c1c12[k0].toInt()
                        val t0: Int = c2c12[k0].toInt()
                        if (e2 != t0) {
                            return e2 - t0
                        }
                        k0 += 1
                    }
                    return 0
                }
                return c1c12.size - c2c12.size
            }

            13 -> {
                val topBar: ScoredItem
                val prev: ScoredItem
                topBar = c1 as ScoredItem
                prev = c2 as ScoredItem
                // Ascending by position, computed by subtraction.
                return topBar.position - prev.position
            }

            14 -> {
                val r1c1: ScoredItem
                val trackc2: ScoredItem
                r1c1 = c1 as ScoredItem
                trackc2 = c2 as ScoredItem
                // Ascending score. Float.compare places NaN after every number and -0.0 before
                // 0.0.
                return java.lang.Float.compare(r1c1.score, trackc2.score)
            }

            15 -> {
                val c1c15: File
                val normC2: File
                c1c15 = c1 as File
                normC2 = c2 as File
                return com.vallania.sdk.base.common.download.utils.b_2.a(c1c15, normC2)
            }

            16 -> {
                val q1c1Nullable: String
                val caseInsensitive: String
                q1c1Nullable = c1 as String
                caseInsensitive = c2 as String
                // Plain String.compareTo, which is case-sensitive and compares UTF-16 char values,
                // so "B" sorts before "a".
                return q1c1Nullable.compareTo(caseInsensitive)
            }

            17 -> {
                val rectC2: InternalGamLoadable
                val imageRect: InternalGamLoadable
                rectC2 = c1 as InternalGamLoadable
                imageRect = c2 as InternalGamLoadable
                // The negated Float.compare puts the higher result score first.
                return -java.lang.Float.compare(rectC2.result.score, imageRect.result.score)
            }

            18 -> {
                val rowC2: ScoredLabel
                val targetRow: ScoredLabel
                rowC2 = c1 as ScoredLabel
                targetRow = c2 as ScoredLabel
                // The negation sorts higher scores first.
                return -java.lang.Float.compare(rowC2.score, targetRow.score)
            }

            19 -> {
                val normalizedPathEnd: PathEntry
                val normalizedPathStart: PathEntry
                normalizedPathEnd = c1 as PathEntry
                normalizedPathStart = c2 as PathEntry
                // Ordered by the entries' keys using the key's compareWith.
                return normalizedPathEnd.key.compareWith(normalizedPathStart.key)
            }

            20 -> {
                val c1c20: f8_2
                val c2c20: f8_2
                c1c20 = c1 as f8_2
                c2c20 = c2 as f8_2
                return e8_2.b(c1c20, c2c20)
            }

            21 -> {
                val delegate1: File
                val delegate2: File
                delegate1 = c1 as File
                delegate2 = c2 as File
                // The arguments are swapped, so the most recently modified file comes first. A
                // file that does not exist reports lastModified 0 and sorts last.
                return java.lang.Long.compare(delegate2.lastModified(), delegate1.lastModified())
            }

            22 -> {
                val q1c1InitCallback: InitCallbackRunner
                val q2c1InitCallbackRunner: InitCallbackRunner
                q1c1InitCallback = c1 as InitCallbackRunner
                q2c1InitCallbackRunner = c2 as InitCallbackRunner
                // Both runners must also be KeyedCallbackRunner, or the second cast throws
                // ClassCastException. They sort ascending by key.
                return (q1c1InitCallback as KeyedCallbackRunner).key
                    .compareTo((q2c1InitCallbackRunner as KeyedCallbackRunner).key)
            }

            23 -> {
                val firstTotal: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
                val baseTotal: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
                firstTotal = c1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
                baseTotal = c2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0
                val totalFirst: Int
                val x3: Int
                // The value from c2 is compared against the value from c1, so the larger value
                // sorts first.
                totalFirst = x_2.i(baseTotal)
                x3 = x_2.i(firstTotal)
                return totalFirst.compareTo(x3)
            }

            24 -> {
                val t1: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                val y1: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                t1 = c1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                y1 = c2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
                val xRemaining = t1.h
                val xElapsed = y1.h
                // A null h on either argument makes !! throw NullPointerException. The swapped
                // order puts the larger value first.
                return x_2.i(xElapsed!!).compareTo(x_2.i(xRemaining!!))
            }

            25 -> {
                val formatT1: io.bidmachine.media3.common.b_2
                val formatY1: io.bidmachine.media3.common.b_2
                formatT1 = c1 as io.bidmachine.media3.common.b_2
                formatY1 = c2 as io.bidmachine.media3.common.b_2
                // Descending by j: the larger j sorts first.
                return formatY1.j - formatT1.j
            }

            26 -> {
                val padding1Pair: List<GroupOption>
                val padding2Pair: List<GroupOption>
                padding1Pair = c1 as List<GroupOption>
                padding2Pair = c2 as List<GroupOption>
                // Only the first GroupOption of each list is compared. An empty list throws
                // IndexOutOfBoundsException.
                return padding1Pair[0].compareWith(padding2Pair[0])
            }

            27 -> {
                val leftCues: List<QualityOption>
                val rightCues: List<QualityOption>
                val leftLineFirst: QualityOption
                val rightLineFirst: QualityOption
                leftCues = c1 as List<QualityOption>
                rightCues = c2 as List<QualityOption>
                // Same shape as case 4, using OptionComparator(1) for the base comparison, then
                // list size, then OptionComparator(2) on each list's best element.
                leftLineFirst = Collections.max(leftCues, OptionComparator(1)) as QualityOption
                rightLineFirst = Collections.max(rightCues, OptionComparator(1)) as QualityOption
                val leftTextAnchor: QualityOption
                val rightTextAnchor: QualityOption
                leftTextAnchor = Collections.max(leftCues, OptionComparator(2)) as QualityOption
                rightTextAnchor = Collections.max(rightCues, OptionComparator(2)) as QualityOption
                return ChainStart.fromResult(QualityOption.compareBasics(leftLineFirst, rightLineFirst)).compareInts(
                    leftCues.size,
                    rightCues.size
                ).compareUsing(leftTextAnchor, rightTextAnchor, OptionComparator(2)).result()
            }

            28 -> {
                val h1: List<RankedOption>
                val f2: List<RankedOption>
                val secondListFirst: RankedOption
                val firstListFirst: RankedOption
                h1 = c1 as List<RankedOption>
                f2 = c2 as List<RankedOption>
                // Natural-order maxima of the two lists are compared. An empty list throws
                // NoSuchElementException.
                secondListFirst = Collections.max(h1) as RankedOption
                firstListFirst = Collections.max(f2) as RankedOption
                return secondListFirst.compareWith(firstListFirst)
            }

            else -> {
                val e1c1: List<IndexedOption>
                val associativeOther: List<IndexedOption>
                val defaultTuple: IndexedOption
                val seed: IndexedOption
                e1c1 = c1 as List<IndexedOption>
                associativeOther = c2 as List<IndexedOption>
                // Reached for any type outside 0 to 28, negative values included. The first
                // elements are ordered by ascending priority.
                defaultTuple = e1c1[0]
                seed = associativeOther[0]
                return java.lang.Integer.compare(defaultTuple.priority, seed.priority)
            }
        }
    }
}
