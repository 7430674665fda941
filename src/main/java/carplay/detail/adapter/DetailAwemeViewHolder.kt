/*
 * Shows one Aweme as a square cover image, optionally with a top-three rank badge, and forwards
 * taps on the cover. The init block looks up the views, installs the click handler and sizes
 * covers from screen width and orientation. refreshData stores the current Aweme, which the click
 * handler reads at tap time, and loads its cover. Each method first lets PatchProxy take over the
 * call when a patch supports it.
 */
package carplay.detail.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.listener.AwemeItemListener
import app.image.fresco.loader.RemoteImageLoader
import app.net.ToastUtils
import app.theme.appearance.flavor.FlavorChecker
import app.util2.ScreenUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

class DetailAwemeViewHolder(
    itemView: View,
    val mEventLabel: String,
    var listener: AwemeItemListener?
) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var aweme: Aweme? = null
    private val cover: RemoteImageView
    private val top3Label: ImageView
    /**
     * Edge length in pixels for the resized cover, set once in init; it is passed as both width
     * and height, so covers load square.
     */
    private var mCoverWithLimit: Int
    private var mContext: Context = itemView.context

    fun refreshData(aweme: Aweme?, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(aweme, position),
                this,
                changeQuickRedirect,
                false,
                12503
            ).isSupported
        ) {
            return
        }
        // A null item returns before anything changes, so the holder keeps the Aweme, cover and
        // badge it showed before.
        if (aweme == null) {
            return
        }
        this.aweme = aweme
        RemoteImageLoader.loadImageResized(cover, aweme.video?.cover, mCoverWithLimit, mCoverWithLimit)


        if (mEventLabel == "single_song") {
            setTop3Info(position)
        } else {
            top3Label.visibility = View.INVISIBLE
        }
    }

    init {
        cover = itemView.requireViewById(R.id.riv_cover)
        cover.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        12501
                    ).isSupported
                ) {
                    return
                }
                // Reads the field at tap time, so the handler follows the last refreshData. A
                // deleted video shows a toast and skips the listener, while a null aweme is still
                // passed on to the listener.
                aweme?.let {
                    if (it.status?.isDelete() == true) {
                        // 已删除视频
                        ToastUtils.showToast(mContext, R.string.video_deleted)
                        return
                    }
                }
                listener?.onItemClick(v, aweme, mEventLabel)
            }
        })

        top3Label = itemView.requireViewById(R.id.top3_label)

        // Integer division of screen width: a 1080-pixel portrait screen gives 360, and a
        // 1920-pixel landscape screen gives 320.
        mCoverWithLimit = if (FlavorChecker.isPortraitOrientation()) {
            ScreenUtils.getScreenWidth() / 3
        } else {
            ScreenUtils.getScreenWidth() / 6
        }

        Log.d("DetailAwemeViewHolder", "init mCoverWithLimit:$mCoverWithLimit")
    }


    private fun setTop3Info(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 12504).isSupported) {
            return
        }
        top3Label.visibility = View.VISIBLE
        //设置TopN icon样式
        when (position) {
            0 -> {
                top3Label.setImageResource(R.drawable.ic_video_no1)
            }
            1 -> {
                top3Label.setImageResource(R.drawable.ic_video_no2)
            }
            2 -> {
                top3Label.setImageResource(R.drawable.ic_video_no3)
            }
            else -> {
                top3Label.visibility = View.INVISIBLE
            }
        }
    }
}
