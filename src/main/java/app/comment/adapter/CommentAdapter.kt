/*
 * Binds comment items into a RecyclerView, choosing among reply rows, a reply-button row and
 * top-level comment rows by each item's itemType, plus a loading footer from the base adapter.
 * RecyclerView asks getBasicItemViewType for the kind, onCreateBasicViewHolder builds the matching
 * holder, and onBindBasicViewHolder fills it from data[position]. onBindViewHolder sends the
 * footer, full binds and a payload bind that only replays the like animation and refreshes the
 * count. pageName and pageParam are adapter state copied into holders at creation and bind time,
 * so they should be set before rows appear.
 */
package app.comment.adapter

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.comment.adapter.CommentReplyViewHolder
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView
import app.net.ToastUtils
import app.image.fresco.loader.RemoteImageLoader
import app.image.fresco.loader.util.ScreenUtils
import app.util2.DensityUtils
import carplay.comment.ui.CommentParam
import comment.adapter.MentionClickListener
import comment.adapter.ReplyButtonViewHolder
import comment.adapter.CommentReplyViewBinder
import app.comment.event.CommentEvent
import app.comment.listener.CommentViewInternalListener
import app.comment.model.CommentItem
import app.comment.model.CommentReplyButtonStruct
import app.emoji.EmojiHelper
import app.feed.track.holder.BaseAwemeAdapter
import app.feed.event.ValueCallback2
import app.text.RelativeTimeFormatter
import app.util.count.CountFormatter
import common.util.AdUtils

class CommentAdapter(
    viewHolderConfig: NewCommentViewHolder.Config,
    val internalEventListener: ValueCallback2<CommentEvent>,
    var viewInternalListener: CommentViewInternalListener,
    recycleView: RecyclerView,
    pageParam: CommentParam
) : BaseAwemeAdapter<CommentItem>() {
    /**
     * Copied into comment holders when they are created and when they are bound, and into reply
     * holders as eventType on every bind, where it replaces the value taken from pageParam at
     * creation.
     */
    var pageName: String? = null
    /**
     * These three values are used only by the init block below, which passes them to
     * ToastUtils.setOffset in the order small, medium, large.
     */
    val spacingSmall = 5.50.toFloat()
    val spacingMedium = 10.0.toFloat()
    val spacingLarge = 16.0.toFloat()

    init {
        ToastUtils.setOffset(AwemeApplication.getApplication(), spacingSmall)
        ToastUtils.setOffset(AwemeApplication.getApplication(), spacingMedium)
        ToastUtils.setOffset(AwemeApplication.getApplication(), spacingLarge)
    }

    /**
     * Read only in onCreateBasicViewHolder for reply holders; if it is null, those holders get
     * null authorId, awemeId and eventType.
     */
    var pageParam: CommentParam? = pageParam

    /**
     * Only itemType 0, 1, 2 and 11 pass through unchanged; any other value, or a null item,
     * becomes 0. For example itemType 5 gives 0, which later builds and binds a top-level comment
     * holder.
     */
    @SuppressLint("WrongConstant")
    override fun getBasicItemViewType(position: Int): Int {
        val item = this.data?.get(position)

        // 2 = reply, 11 = reply button, everything else is a comment
        return when (item?.itemType) {
            2 -> 2
            1 -> 1
            0 -> 0
            11 -> 11
            else -> 0
        }
    }

    /**
     * Fills a holder created by onCreateBasicViewHolder; the branch must match the holder kind
     * made for the same view type, since the reply and button branches cast without a type check
     * on the reply side.
     */
    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            2 -> {
                val commentReplyViewHolder = viewHolder as CommentReplyViewHolder
                this.data[position]?.let {
                    commentReplyViewHolder.comment = it
                    // Avatar and nickname are set only when the reply has an author; otherwise the
                    // recycled holder keeps whatever the previous row showed.
                    commentReplyViewHolder.comment.author?.let { author ->
                        val size = ScreenUtils.dpToPx(24.0)
                        // A null thumbnail, a null URL list or an empty URL list all fall back to
                        // the bundled default avatar, so no image request is made without a URL.
                        if (author.avatarThumb == null || author.avatarThumb.urlList == null || author.avatarThumb.urlList.size == 0) {
                            RemoteImageLoader.loadResourceImage(
                                commentReplyViewHolder.mAvatarView,
                                R.drawable.ic_img_signin_defaultavatar
                            )
                        } else {
                            // The 24 dp size is converted to pixels once and used for both sides,
                            // giving a square decode.
                            RemoteImageLoader.loadImageResized(
                                commentReplyViewHolder.mAvatarView,
                                author.avatarThumb,
                                size,
                                size
                            )
                        }
                        commentReplyViewHolder.mTitleView.text = author.nickname
                    }

                    if (commentReplyViewHolder.comment != null) {
                        if (commentReplyViewHolder.mCommentTimeView != null) {
                            commentReplyViewHolder.mCommentTimeView.visibility = View.VISIBLE
                            // createTime is in seconds and the formatter takes milliseconds; for
                            // example 60 becomes 60000.
                            commentReplyViewHolder.mCommentTimeView.text = RelativeTimeFormatter.formatRelativeTime(
                                commentReplyViewHolder.itemView.context,
                                commentReplyViewHolder.comment.createTime * 1000L
                            )
                        }
                        // INVISIBLE rather than GONE keeps the count's space when it is zero, so
                        // the like icon does not shift between rows.
                        commentReplyViewHolder.mDiggCountView.visibility =
                            if (commentReplyViewHolder.comment.diggCount == 0) View.INVISIBLE else View.VISIBLE
                        commentReplyViewHolder.mDiggLayout.visibility = View.VISIBLE
                        commentReplyViewHolder.mDiggView.visibility = View.VISIBLE

                        var replyString = commentReplyViewHolder.comment.text

                        // When a sticker is attached, this trailing placeholder tag is cut off so
                        // the text does not repeat what the image shows. For "hi" followed by the
                        // six-character tag, length 8 minus 6 leaves substring(0, 2) = "hi".
                        if (replyString != null
                            && replyString.endsWith("[图片表情]")
                            && commentReplyViewHolder.comment.sticker != null
                        ) {
                            replyString =
                                replyString.substring(0, replyString.length - "[图片表情]".length)
                        }
                        // The trimmed text is written back into the model, so later readers of
                        // comment.text see it without the tag and a rebind finds nothing left to
                        // cut.
                        commentReplyViewHolder.comment.text = replyString

                        val replyStringBuffer = StringBuilder(commentReplyViewHolder.comment.text ?: "")

                        // The reply-to prefix is added only for a named, non-empty user id other
                        // than "0", with no replyToCid and a comment that is not pinned.
                        if (!TextUtils.isEmpty(commentReplyViewHolder.comment.replyToUserName)
                            && !TextUtils.isEmpty(commentReplyViewHolder.comment.replyToUserId)
                            && !TextUtils.equals(commentReplyViewHolder.comment.replyToUserId, "0")
                            && commentReplyViewHolder.comment.replyToCid == null
                            && !commentReplyViewHolder.comment.isPinned
                        ) {
                            val format = AwemeApplication.getApplication().getString(
                                R.string.comment_reply_to, commentReplyViewHolder.comment.replyToUserName
                            )
                            // Inserted at index 0 so the formatted reply-to text comes before the
                            // reply's own words.
                            replyStringBuffer.insert(0, format)
                        }

                        val commentString = replyStringBuffer.toString()
                        if (!TextUtils.isEmpty(commentString)) {
                            commentReplyViewHolder.mContentView.text = commentString
                            commentReplyViewHolder.mContentView.visibility = View.VISIBLE
                        } else {
                            // An empty result hides the content view entirely instead of leaving a
                            // blank line.
                            commentReplyViewHolder.mContentView.visibility = View.GONE
                        }
                        if (!AdUtils.isListEmpty(commentReplyViewHolder.comment.textExtras)) {
                            commentReplyViewHolder.mContentView.spanColor =
                                commentReplyViewHolder.mContentView.resources.getColor(R.color.color_eba825_90)
                            // Span clicks go to the holder's handleSpanClick; LinkMovementMethod
                            // is set after so touches on the spans are dispatched to this
                            // listener.
                            commentReplyViewHolder.mContentView.setOnSpanClickListener { view, textExtra ->
                                commentReplyViewHolder.handleSpanClick(
                                    view,
                                    textExtra
                                )
                            }
                            commentReplyViewHolder.mContentView.setTextExtraList(commentReplyViewHolder.comment.textExtras)
                            commentReplyViewHolder.mContentView.movementMethod =
                                LinkMovementMethod.getInstance()
                        }
                        if (!TextUtils.isEmpty(commentString)) {
                            // Emoji are applied after the spans are installed, matching the order
                            // used for top-level comments.
                            EmojiHelper.applyEmoji(commentReplyViewHolder.mContentView)
                        }
                    }
                    // gif图
                    commentReplyViewHolder.mGifEmojiViewStub?.let { gifEmojiViewStub ->
                        if (commentReplyViewHolder.comment.sticker != null) {
                            // The stub is inflated only once per holder; the inflated view is
                            // cached in gifEmojiView, so click listeners, border color and the
                            // time-view constraint are set up only on that first inflation.
                            if (commentReplyViewHolder.gifEmojiView == null) {
                                commentReplyViewHolder.gifEmojiView =
                                    gifEmojiViewStub.inflate() as RemoteImageView?
                                commentReplyViewHolder.gifEmojiView.setOnClickListener { v ->
                                    commentReplyViewHolder.onGifClick(
                                        v
                                    )
                                }
                                commentReplyViewHolder.gifEmojiView.setOnLongClickListener { v ->
                                    commentReplyViewHolder.onGifLongClick(
                                        v
                                    )
                                }
                                if (commentReplyViewHolder.gifEmojiView != null) {
                                    val hierarchy =
                                        commentReplyViewHolder.gifEmojiView.hierarchy as GenericDraweeHierarchy
                                    val roundingParams = hierarchy.roundingParams
                                    if (roundingParams != null) {
                                        roundingParams.setBorderColor(
                                            commentReplyViewHolder.gifEmojiView.resources.getColor(R.color.ConstTextInverse)
                                        )
                                        commentReplyViewHolder.gifEmojiView.hierarchy.roundingParams =
                                            roundingParams
                                    }

                                    // Moves the time view under the sticker image so the time sits
                                    // below the sticker instead of under the text.
                                    if (commentReplyViewHolder.mCommentTimeView != null) {
                                        (commentReplyViewHolder.mCommentTimeView.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                                            R.id.gif_emoji
                                        commentReplyViewHolder.mCommentTimeView.requestLayout()
                                    }
                                }
                            }

                            commentReplyViewHolder.gifEmojiView.visibility = View.VISIBLE
                            val sticker = commentReplyViewHolder.comment.sticker
                            if (commentReplyViewHolder.gifEmojiView != null) {
                                val animateUrl = sticker.getAnimateUrl()
                                val layoutParams =
                                    commentReplyViewHolder.gifEmojiView.layoutParams
                                var width = sticker.width
                                var height = sticker.height
                                // Sticker dimensions take priority; the animated URL's dimensions
                                // are used only when either sticker side is zero.
                                if (animateUrl != null && (width == 0 || height == 0)) {
                                    width = animateUrl.width
                                    height = animateUrl.height
                                }
                                val baseWidth = commentReplyViewHolder.baseWidth
                                if (width > 0 && height > 0) {
                                    // Width keeps the aspect ratio at the holder's base
                                    // height-like unit and is capped at maxWidth. For baseWidth
                                    // 100 and a 200 by 100 sticker, 100 * 200 / 100 = 200; with
                                    // maxWidth 150 the width becomes 150. Only the width is
                                    // changed.
                                    layoutParams.width = baseWidth * width / height
                                    if (layoutParams.width > commentReplyViewHolder.maxWidth) {
                                        layoutParams.width = commentReplyViewHolder.maxWidth
                                    }
                                } else {
                                    // Unknown or zero dimensions fall back to a square-like
                                    // default of baseWidth.
                                    layoutParams.width = baseWidth
                                }
                                // The load callback is created once per holder and reused on later
                                // binds.
                                if (commentReplyViewHolder.loadCallback == null) {
                                    commentReplyViewHolder.loadCallback = CommentReplyViewBinder(commentReplyViewHolder)
                                }

                                ui.image.loader.RemoteImageLoader.load(
                                    commentReplyViewHolder.gifEmojiView,
                                    animateUrl,
                                    commentReplyViewHolder.loadCallback
                                )
                            }
                        } else if (commentReplyViewHolder.gifEmojiView != null) {
                            // Rows without a sticker hide a previously inflated view so a recycled
                            // holder does not show another row's sticker.
                            commentReplyViewHolder.gifEmojiView.visibility = View.GONE
                        }
                    }

                    commentReplyViewHolder.mDiggCountView.text =
                        CountFormatter.formatCount(it.diggCount.toLong())

                    // Only diggStatus 1 counts as liked; any other value shows the unliked icon
                    // and color.
                    if (commentReplyViewHolder.comment.diggStatus == 1) {
                        commentReplyViewHolder.mDiggView.isSelected = true
                        commentReplyViewHolder.mDiggView.setImageDrawable(
                            commentReplyViewHolder.mDiggView.resources.getDrawable(
                                R.drawable.ic_comment_like_after
                            )
                        )
                        commentReplyViewHolder.mDiggCountView.setTextColor(
                            commentReplyViewHolder.mDiggCountView.resources.getColor(
                                R.color.s4
                            )
                        )
                    } else {
                        commentReplyViewHolder.mDiggView.isSelected = false
                        commentReplyViewHolder.mDiggView.setImageDrawable(
                            commentReplyViewHolder.mDiggView.resources.getDrawable(
                                R.drawable.ic_comment_like_before
                            )
                        )
                        commentReplyViewHolder.mDiggCountView.setTextColor(
                            commentReplyViewHolder.mDiggCountView.resources.getColor(
                                R.color.reply_comment_like_before_count_color
                            )
                        )
                    }

                    // A relation label on the author, when present, replaces the style label as
                    // the tag text, but the tag is shown only when styleLabel itself is non-empty.
                    if (TextUtils.isEmpty(it.styleLabel)) {
                        commentReplyViewHolder.mCommentReplyStyleView.setVisibility(View.GONE)
                    } else {
                        commentReplyViewHolder.mCommentReplyStyleView.setVisibility(View.VISIBLE)
                        if (TextUtils.isEmpty(it.author.relationLabel)) {
                            commentReplyViewHolder.mCommentReplyStyleView.setText(it.styleLabel)
                        } else {
                            commentReplyViewHolder.mCommentReplyStyleView.setText(it.author.relationLabel)
                        }
                        // styleType 1 picks the author tag background; every other value uses the
                        // follow background.
                        if (it.styleType == 1) {
                            commentReplyViewHolder.mCommentReplyStyleView.setBackgroundResource(R.drawable.comment_tag_style_author)
                        } else {
                            commentReplyViewHolder.mCommentReplyStyleView.setBackgroundResource(R.drawable.comment_tag_style_follow_new)
                        }
                    }
                }
                commentReplyViewHolder.eventType = pageName
            }
            11 -> {
                // A soft cast, so a holder of another kind is left unbound instead of throwing;
                // the item itself is cast hard to CommentReplyButtonStruct.
                val replyButtonViewHolder = viewHolder as? ReplyButtonViewHolder
                if (replyButtonViewHolder != null) {
                    replyButtonViewHolder.comment = this.data[position] as CommentReplyButtonStruct
                    replyButtonViewHolder.updateView()
                }
            }
            else -> {
                // Types 0, 1 and any other value land here, and binding happens only if the holder
                // really is a NewCommentViewHolder.
                if (viewHolder is NewCommentViewHolder) {
                    val commentViewHolder = viewHolder
                    this.data[position]?.let {
                        commentViewHolder.comment = it
                        // Unlike the reply branch, there is no default-avatar fallback here; the
                        // thumbnail is passed as it is.
                        commentViewHolder.comment.author?.let { author ->
                            RemoteImageLoader.loadImageResized(
                                commentViewHolder.mAvatarView,
                                author.avatarThumb,
                                commentViewHolder.size,
                                commentViewHolder.size
                            )
                            commentViewHolder.mTitleView.text = author.nickname
                        }

                        var textString = commentViewHolder.comment.text
                        if (!TextUtils.isEmpty(textString)) {
                            commentViewHolder.mContentView.text = textString
                        } else {
                            // Clearing to an empty string keeps a recycled holder from showing the
                            // previous row's text.
                            commentViewHolder.mContentView.text = ""
                        }
                        if (!AdUtils.isListEmpty(commentViewHolder.comment.textExtras)) {
                            commentViewHolder.mContentView.spanColor =
                                commentViewHolder.mContentView.resources.getColor(
                                    R.color.color_eba825_90
                                )
                            // Mention clicks go through a MentionClickListener built around this
                            // holder.
                            commentViewHolder.mContentView.setOnSpanClickListener(MentionClickListener(commentViewHolder))
                            commentViewHolder.mContentView.setTextExtraList(it.textExtras)
                            commentViewHolder.mContentView.movementMethod =
                                LinkMovementMethod.getInstance()
                        }
                        // Emoji go in last: they are laid over a copy of the text with its spans,
                        // while the mentions rebuild the text from its characters alone.
                        if (!TextUtils.isEmpty(textString)) {
                            EmojiHelper.applyEmoji(commentViewHolder.mContentView)
                        }
                        // Top-level comments show relative time, as replies do; both are given
                        // milliseconds.
                        commentViewHolder.mCommentTimeView.text =
                            RelativeTimeFormatter.formatRelativeTime(
                                commentViewHolder.itemView.context,
                                it.createTime * 1000L
                            )
                        // Formatted from the raw diggCount, the same way the payload bind updates
                        // it after a like.
                        commentViewHolder.mDiggCountView.text = CountFormatter.formatCount(it.diggCount.toLong())

                        if (TextUtils.isEmpty(it.styleLabel)) {
                            commentViewHolder.mCommentStyleView.visibility = View.GONE
                        } else {
                            commentViewHolder.mCommentStyleView.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(it.author.relationLabel)) {
                                commentViewHolder.mCommentStyleView.text = it.styleLabel
                            } else {
                                commentViewHolder.mCommentStyleView.text = it.author.relationLabel
                            }
                            if (it.styleType == 1) {
                                commentViewHolder.mCommentStyleView.setBackgroundResource(R.drawable.comment_tag_style_author)
                            } else {
                                commentViewHolder.mCommentStyleView.setBackgroundResource(R.drawable.comment_tag_style_follow_new)
                            }
                        }

                        // Called last so it sees the comment and every view field set above.
                        commentViewHolder.refreshViews()
                    }

                    // Set even when the data entry is null.
                    commentViewHolder.pageName = pageName
                }
            }
        }
    }

    /**
     * View types 2 and 11 build reply and reply-button holders; every other type, including 0 and
     * 1, falls through to a top-level comment holder.
     */
    override fun onCreateBasicViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val viewHolder = CommentReplyViewHolder(viewGroup, this.viewInternalListener)
                // Reply holders take author, video and event values from pageParam at creation;
                // eventType is later replaced with pageName on each bind.
                viewHolder.authorId = pageParam?.authorId
                viewHolder.awemeId = pageParam?.awemeId
                viewHolder.eventType = pageParam?.eventType
                return viewHolder
            }
            11 -> {
                return ReplyButtonViewHolder(viewGroup, this.viewInternalListener)
            }
        }
        // Top-level rows inflate the car-play comment layout without attaching it to the parent,
        // and get internalEventListener to report their events.
        val viewHolder = NewCommentViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_carplay_comment,
                viewGroup,
                false
            ), this.internalEventListener
        )
        viewHolder.pageName = pageName
        return viewHolder
    }

    override fun createFooterViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Assigned before the base footer is built, so any use of it during that call sees this
        // color.
        FOOTER_THEME_COLOR = ContextCompat.getColor(viewGroup.context, R.color.list_loading_text_color)
        // The base footer's itemView is cast to LoadingStatusView, and its loading view is
        // replaced by the comment-specific loading layout.
        val superViewHolder = super.createFooterViewHolder(viewGroup)
        (superViewHolder.itemView as LoadingStatusView).setBuilder(
            (superViewHolder.itemView as LoadingStatusView).builder.setLoadingView(
                LayoutInflater.from(
                    viewGroup.context
                ).inflate(R.layout.loading_layout_comment, viewGroup, false)
            )
        )
        return superViewHolder
    }

    override fun getFooterHeight(view: View): Int {
        // A fixed 45 dp, converted to pixels for the current display.
        return DensityUtils.dpToPx(45.0)
    }

    /**
     * Payload binds exist so a like can update one row without rebinding its avatar, text and
     * sticker.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {

        val itemViewType = this.getItemViewType(position)
        // 1024 is treated as the footer type here and bound through the base footer path.
        if (itemViewType == 1024) {
            this.bindFooterViewHolder(viewHolder)
        } else {
            if (payloads.isEmpty()) {
                this.onBindBasicViewHolder(viewHolder, position)
            } else {
                // Only the first payload is read and it must be an Int; payload 0 on a top-level
                // comment holder is the like update, and any other value makes no change to the
                // row.
                val actionType = payloads[0] as Int
                if (actionType == 0 && viewHolder is NewCommentViewHolder) {
                    val itemHolder = viewHolder
                    itemHolder.comment?.apply {
                        // The animator set is built once per holder and reused: scale 1.0 to 0.8
                        // over 80 ms, then back to 1.0 over 80 ms, 160 ms in all.
                        if (itemHolder.animatorSet == null) {
                            val valueAnimator1 = ValueAnimator.ofFloat(1.0f, 0.8f)
                            valueAnimator1.duration = 80
                            valueAnimator1.addUpdateListener { itemHolder.onScaleDown(it) }

                            val valueAnimator2 = ValueAnimator.ofFloat(0.8f, 1.0f)
                            valueAnimator2.duration = 80
                            valueAnimator2.addUpdateListener { itemHolder.onScaleUp(it) }

                            itemHolder.animatorSet = AnimatorSet()
                            itemHolder.animatorSet?.playSequentially(valueAnimator1, valueAnimator2)
                        } else {
                            // Cancelling first makes a quick repeated like restart the pulse from
                            // the beginning rather than overlap the running one.
                            itemHolder.animatorSet!!.cancel()
                        }
                        itemHolder.animatorSet?.start()
                        // The count and the views are refreshed from the holder's current comment,
                        // which the caller is expected to have updated before notifying with the
                        // payload.
                        itemHolder.mDiggCountView.text = CountFormatter.formatCount(itemHolder.comment.diggCount.toLong())
                        itemHolder.refreshViews()
                    }
                }
            }
        }


    }


    /**
     * Linear scan that returns the index in data of the first item with the given itemType whose
     * cid equals cid by AdUtils.isEqual, or -1 when the list is empty or nothing matches. For
     * example, a reply at index 3 with cid "a" and type 2 gives 3 for ("a", 2) but -1 for ("a",
     * 0).
     */
    fun findCommentPosition(cid: String, itemType: Int): Int {
        // Returns early when the base adapter reports no items, before data is read.
        if (getBasicItemCount() == 0) return -1
        val count = data.size
        for (index in 0 until count) {
            val item = data[index]
            if (item != null && item.itemType == itemType) {
                if (AdUtils.isEqual(item.cid, cid)) return index
            }
        }
        return -1
    }
}
