/*
 * Wraps MoPub renderer registration for a MoPubRecyclerAdapter; passing no layouts registers
 * nothing.
 */
package app.recipes.core.ads

import com.mopub.nativeads.MoPubRecyclerAdapter
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder

object AdRendererRegistry {
    /** One renderer for each native-ad layout. */
    fun registerAdRenderers(adapter: MoPubRecyclerAdapter, vararg layouts: Int) {
        for (layout in layouts) {
            // The ViewBinder is built from the layout id alone, with no child view ids bound.
            adapter.registerAdRenderer(MoPubStaticNativeAdRenderer(ViewBinder.Builder(layout).build()))
        }
    }
}
