/*
 * Exercises four small library pieces under Robolectric: a MaxiCode reader fed from a PNG
 * resource, an Event factory, a one-shot settable future, and an ExpandableState that saves and
 * restores an expanded flag and a component id through a Bundle. Each test builds its inputs
 * directly and checks the results. The expandable test adds a CoordinatorLayout whose second child
 * has a Behavior depending on the expandable view. That way, a restore that changes the expanded
 * state shows up as a dependency callback.
 */
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.datatransport.Priority
import com.google.android.material.expandable.ExpandableWidget
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import expandable.ExpandableState
import future.SettableResultFuture
import maxicode.MaxiCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import transport.Event
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/** The four library pieces kept in the tree (they have no caller in the app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryPiecesTest {

    @Test
    fun maxiCodeReaderDecodesAPureImageOnlyWithThePureBarcodeHint() {
        // made with: zint -b 57 -d "Q-Bits MaxiCode" --scale=1 -o maxicode.png
        val img = ImageIO.read(javaClass.getResource("/maxicode.png"))
        // Pixels are read row by row as ARGB ints, the form RGBLuminanceSource takes, with the
        // scan stride equal to the image width.
        val pixels = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)
        val code = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(img.width, img.height, pixels)))
        val pure = mapOf(DecodeHintType.PURE_BARCODE to true)

        val result = MaxiCodeReader().decode(code, pure)
        assertEquals("Q-Bits MaxiCode", result.text)
        assertEquals(BarcodeFormat.MAXICODE, result.barcodeFormat)
        // The same image fails without PURE_BARCODE, so this reader finds the symbol only when
        // that hint is given.
        assertThrows(NotFoundException::class.java) { MaxiCodeReader().decode(code) }
        // A 60×60 image with every pixel -1 (opaque white in ARGB) must fail even with the hint,
        // so the pure path still rejects an image with no symbol.
        val blank = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(60, 60, IntArray(3600) { -1 })))
        assertThrows(NotFoundException::class.java) { MaxiCodeReader().decode(blank, pure) }
    }

    @Test
    fun eventOfCarriesThePayloadAtVeryLowPriorityWithoutCode() {
        val event = Event.of("payload")
        assertEquals("payload", event.payload)
        assertEquals(Priority.VERY_LOW, event.priority)
        assertNull(event.code)
    }

    @Test
    fun settableResultFutureKeepsTheFirstValueAndGetWaitsForIt() {
        val future = SettableResultFuture<String>()
        assertFalse(future.isDone)
        // The value is set on another thread after 100 ms, so get() has to block until it arrives.
        thread { Thread.sleep(100); future.set("first") }
        assertEquals("first", future.get())
        // A second set after completion has no effect: isDone stays true and get still returns the
        // first value.
        future.set("second")
        assertTrue(future.isDone)
        assertEquals("first", future.get())
    }

    private class ExpandableView(context: Context) : View(context), ExpandableWidget {
        override fun isExpanded() = false
        override fun setExpanded(expanded: Boolean) = false
    }

    private class DependentBehavior : CoordinatorLayout.Behavior<View>() {
        var changes = 0
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
            dependency is ExpandableWidget
        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            changes++
            return false
        }
    }

    @Test
    fun expandableStateRoundTripsThroughABundleAndAnExpandedRestoreUpdatesDependents() {
        val context = RuntimeEnvironment.getApplication()
        val parent = CoordinatorLayout(context)
        val view = ExpandableView(context)
        val behavior = DependentBehavior()
        parent.addView(view)
        // The sibling's Behavior counts onDependentViewChanged calls, and its layoutDependsOn ties
        // it to any ExpandableWidget, here the first child.
        parent.addView(View(context), CoordinatorLayout.LayoutParams(10, 10).apply { this.behavior = behavior })
        val exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        // Measuring at exactly 100×100 lets CoordinatorLayout work out that the sibling depends on
        // the expandable view before any restore happens.
        parent.measure(exactly100, exactly100)

        val state = ExpandableState(view)
        state.setExpandedComponentId(7)
        val saved: Bundle = state.saveState()
        val restored = ExpandableState(view)
        // Taking the count before restoring lets the two restores below be checked separately.
        val before = behavior.changes
        restored.restoreState(saved)
        assertEquals(7, restored.expandedComponentId)
        assertFalse(restored.isExpanded)
        // Restoring a state that is not expanded reaches no dependent: the count is unchanged.
        assertEquals(before, behavior.changes)

        // Editing the saved Bundle under the key expanded flips the restored state, and exactly
        // one dependent callback follows.
        saved.putBoolean("expanded", true)
        restored.restoreState(saved)
        assertTrue(restored.isExpanded)
        assertEquals(before + 1, behavior.changes)
    }
}
