package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baijiayun.glide.Glide
import com.baijiayun.livecore.ppt.photoview.PhotoView
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils

/**
 * describe：用来显示图片的Fragment
 */
class PictureWatcherFragment(private val pictureUrls: List<String>, val position: Int, val isShowPage: Boolean) : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_picture_watcher
    }

    override fun init(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.hideBackground().contentBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))

        val textView = contentView.findViewById<TextView>(R.id.tv_page)
        val closeButton = contentView.findViewById<ImageView>(R.id.iv_close)
        val viewPger = contentView.findViewById<PreviewViewpager>(R.id.picture_view_page)
        viewPger.adapter = PicturePagerAdapter(pictureUrls)
        if (isShowPage) {
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener { dismissAllowingStateLoss() }
            textView.visibility = View.VISIBLE
            textView.text = "${position + 1}/${pictureUrls.size}"
            // 翻页时更新页码
            viewPger.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    textView.text = "${position + 1}/${pictureUrls.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } else {
            textView.visibility = View.GONE
            closeButton.visibility = View.GONE
        }
        viewPger.currentItem = position
    }

    override fun onDestroy() {
        (`$`.id(R.id.picture_view_page).view() as PreviewViewpager).clearOnPageChangeListeners()
        super.onDestroy()
    }

    override fun setWindowParams(params: WindowManager.LayoutParams?) {
        params!!.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = 0.85f
            windowAnimations = R.style.BJYViewBigPicAnim
        }
    }

    inner class PicturePagerAdapter(val urls: List<String>) : PagerAdapter() {
        override fun isViewFromObject(view: View, ret: Any): Boolean {
            return view == (ret as ViewHolder).rootView
        }

        override fun getCount(): Int {
            return urls.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            Glide.with(requireContext()).clear((obj as ViewHolder).photoView)
            container.removeView(obj.rootView)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = requireContext()
            val view = LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_item_picture_watcher, container, false)
            val viewHolder = ViewHolder(view)
            Glide.with(context).load(
                AliCloudImageUtil.getScaledUrl(
                    urls[position], "m_mfit",
                    DisplayUtils.getScreenWidthPixels(context), DisplayUtils.getScreenHeightPixels(context)
                )
            ).into(viewHolder.photoView)
            viewHolder.photoView.setOnClickListener {
                if (!(fragmentManager == null)) {
                    dismissAllowingStateLoss()
                }
            }
            container.addView(viewHolder.rootView)
            return viewHolder
        }
    }

    class ViewHolder(val rootView: View) {
        val photoView: PhotoView

        init {
            photoView = rootView.findViewById(R.id.item_photo_view)
        }
    }
}
