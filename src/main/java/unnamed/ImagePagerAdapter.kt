/*
 * Builds pager pages from slide items. Each page inflates a row layout and shows the item's
 * optional caption in the configured color and alignment. It loads the item's image from a
 * resource ID or a parsed path through a request builder, which is set up with the scale mode,
 * rounded corners, and placeholder and error images. The returned view doubles as the page key.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

internal class ImagePagerAdapter(
    context: Context?,
    val items: List<SlideItem>?,
    val cornerRadius: Int,
    val errorResId: Int,
    val placeholderResId: Int,
    val backgroundResId: Int,
    val scaleType: ScaleType?,
    val textAlign: String,
    val textColor: String
) :
    PagerAdapterBase() {

    val inflater: LayoutInflater?
    var imageLoader: ImageLoader? = null
    var previousId: Long = 0
    var currentId: Long = 0

    init {
        // Throws if context is null; every instantiateItem call uses this inflater.
        inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
    }

    override fun getCount(): Int {
        // Throws if items is null.
        return items!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This works because instantiateItem returns the page view itself.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast throws unless the page's inflated root is a RelativeLayout.
        container.removeView(`object` as RelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewLayout: View = inflater!!.inflate(R.layout.pager_row, container, false)
        lateinit var requestCreator: RequestBuilder

        val imageView = viewLayout.findViewById<ImageView>(R.id.image_view)

        val linearLayout = viewLayout.findViewById<LinearLayout>(R.id.linear_layout)
        val textView = viewLayout.findViewById<TextView>(R.id.text_view)
        // parseColor throws IllegalArgumentException for a string it cannot parse as a color.
        textView.setTextColor(Color.parseColor(textColor))

        // Uncaptioned items hide the caption strip as INVISIBLE, which still keeps its space in
        // the layout.
        if (items!![position].text != null) {
            textView.text = items[position].text
            linearLayout.setBackgroundResource(backgroundResId)
            textView.gravity = gravityFor(textAlign)
            linearLayout.gravity = gravityFor(textAlign)
        } else {
            linearLayout.visibility = View.INVISIBLE
        }

        // Without a path, imageResId must be non-null and non-zero; with a path, the path must not
        // be blank.
        if (items[position].imagePath == null) {
            val loader = PicassoHolder.instance()
            val resourceId = items[position].imageResId!!
            if (resourceId == 0) {
                throw IllegalArgumentException("Resource ID must not be zero.")
            }
            requestCreator = RequestBuilder(loader, null, resourceId)
        } else {
            val loader = PicassoHolder.instance()
            val path = items[position].imagePath!!
            if (path.trim().isEmpty()) {
                throw IllegalArgumentException("Path must not be empty.")
            }
            requestCreator = RequestBuilder(loader, Uri.parse(path), 0)
        }

        val requestData = requestCreator.data
        // Each test is (adapter scaleType matches) || (item scaleType matches), so either one
        // selects the branch, and CENTER_CROP wins over CENTER_INSIDE, which wins over FIT. For
        // example, adapter FIT with item CENTER_CROP gives center crop.
        if (scaleType != null && scaleType == ScaleType.CENTER_CROP || items[position].scaleType == ScaleType.CENTER_CROP) {
            requestCreator.fit = true
            if (requestData.centerInside) {
                throw IllegalStateException("Center crop can not be used after calling centerInside")
            }
            requestData.centerCrop = true
            requestData.centerCropGravity = Gravity.CENTER
        } else if (scaleType != null && scaleType == ScaleType.CENTER_INSIDE || items[position].scaleType == ScaleType.CENTER_INSIDE) {
            requestCreator.fit = true
            if (requestData.centerCrop) {
                throw IllegalStateException("Center inside can not be used after calling centerCrop")
            }
            requestData.centerInside = true
        } else if (scaleType != null && scaleType == ScaleType.FIT || items[position].scaleType == ScaleType.FIT) {
            requestCreator.fit = true
        }

        // Rounded corners with no margin
        val transformation = ImageTransformation()
        transformation.radius = cornerRadius
        // The diameter is twice the radius; for example, cornerRadius 8 gives 16.
        transformation.diameter = cornerRadius * 2
        transformation.margin = 0
        transformation.cornerType = 1
        if (transformation.key() == null) {
            throw IllegalArgumentException("Transformation key must not be null.")
        }
        // The list is created lazily, and the rounded-corner transformation is appended after any
        // already present.
        if (requestData.transformations == null) {
            requestData.transformations = ArrayList(2)
        }
        requestData.transformations!!.add(transformation)

        // A zero placeholder or error resource ID makes every page instantiation throw.
        if (placeholderResId == 0) {
            throw IllegalArgumentException("Placeholder image resource invalid.")
        }
        requestCreator.placeholderResId = placeholderResId

        if (errorResId == 0) {
            throw IllegalArgumentException("Error image resource invalid.")
        }
        requestCreator.errorResId = errorResId

        // The load starts before the view is attached to the container.
        requestCreator.loadInto(imageView)
        container.addView(viewLayout)

        imageView.setOnClickListener(ClickListener(position, 1, this))

        return viewLayout
    }

    companion object {

        /**
         * Matches "CENTER" and "RIGHT" exactly and case-sensitively; any other string, including
         * "center", falls back to left gravity.
         */
        fun gravityFor(textAlign: String): Int {
            return when (textAlign) {
                "CENTER" -> Gravity.CENTER
                "RIGHT" -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
        }
    }

}
