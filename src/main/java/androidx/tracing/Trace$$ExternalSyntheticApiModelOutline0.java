/*
 * Static one-line helpers that each forward to a single Android platform or AndroidX call: they
 * build a touch-delegate info from a map or a web message with ports, set an editor's accepted
 * content MIME types, or save styleable attribute data on a RecyclerView or ViewPager2. They keep
 * no state and need no call order, and the no-argument overload has an empty body.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void m() {}

    public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Plain field assignment stores the caller's array reference itself, so later changes to
        // that array show through the EditorInfo.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static void m(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static WebMessage m(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }
}
