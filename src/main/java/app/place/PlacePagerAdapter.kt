/*
 * Supplies the pages of a ViewPager, one page per place in the list. Each page is inflated from
 * item_place and filled with that place's display name, sub name and logo, which Glide loads. The
 * page view serves as its own key: instantiateItem returns it, isViewFromObject matches it by
 * identity, and destroyItem removes that same view from the container.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

import com.belreto.en.qbits.emenu.report.model.PlaceEntity
import com.belreto.en.qbits.emenu.utils.CustomTextView
import com.belreto.qbitsapp.todo.reportes.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class PlacePagerAdapter(private var context: Context, private var places: ArrayList<PlaceEntity>) : PagerAdapter() {

    override fun destroyItem(group: ViewGroup, position: Int, obj: Any) {
        group.removeView(obj as View)
    }

    /**
     * The page count follows the list size at the time it is asked.
     */
    override fun getCount(): Int {
        return places.size
    }

    override fun instantiateItem(group: ViewGroup, position: Int): Any {
        // The layout is inflated with no parent, so it is attached to the container by hand
        // further down.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_place, null)

        // If any lookup or binding throws, the stack trace is printed and the view is still
        // returned, but it is not added to the container.
        try {
            val linearLayout = view.findViewById<LinearLayout>(R.id.linMain)

            val imageView = view.findViewById<ImageView>(R.id.imageCover)
            val cardAlias: TextView = view.findViewById<CustomTextView>(R.id.txtAlias)
            val nameP: TextView = view.findViewById<CustomTextView>(R.id.txtNameP)

            // Tag records the page position.
            linearLayout.tag=position
            cardAlias.text = places[position].displayName
            nameP.text = places[position].subName

            // The no_image drawable shows while the logo loads and stays if the load fails.
            Glide.with(context).asDrawable().load(places[position].logo)
                    .apply(RequestOptions().placeholder(R.drawable.no_image)
                            .error(R.drawable.no_image)
                    )
                    .into(imageView)

            group.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view === obj
    }

}
