/*
 * RecyclerView adapter that shows one card per FollowerDetail, with fans count, platform name and
 * icon. cardsPerRow picks the card layout and, from the measured width of the follower_fans_frame
 * view in the hosting Activity, sets card width and left margin; it also decides divider handling.
 * Binding fills a FansCardViewHolder and dims cards that are not highlighted. Creation logs and
 * reports an itemView that already has a parent.
 */
package fans.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.widget.FansCardViewHolder;

import app.crash.CrashReporter;
import app.net.ToastUtils;
import app.util.count.CountFormatter;
import app.patch3.PatchFlagsPrimary;
import app.image.fresco.loader.RemoteImageLoader;
import app.profile.image.FollowerDetail;
import app.ugc.main.core.feature.profile.ui.click.CardClickListener;

import f.v.t;

import java.util.List;

public class FansCardAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A layout mode, not a plain count: 2 to 4 use fans platform layouts with 5 dp margins, 5 and
     * 6 use follower list card layouts with no margin, and 7 uses a fixed 88 dp width; 5 and above
     * also manage dividers.
     */
    public int cardsPerRow;
    public List<FollowerDetail> fans;
    /**
     * Passed to each CardClickListener; it plays no part in divider visibility.
     */
    public boolean showDivider;
    public User user;
    /**
     * Must be an Activity, because onCreateViewHolder casts it to find the frame it measures.
     */
    public Context context;

    public FansCardAdapter(Context context, int cardsPerRow, List<FollowerDetail> fans, boolean ifShowDivider, User user) {
        this.cardsPerRow = cardsPerRow;
        this.fans = fans;
        this.context = context;
        this.showDivider = ifShowDivider;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19462);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return !t.Y(fans) ? fans.size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19459).isSupported) {
            return;
        }
        FansCardViewHolder fansCardViewHolder = (FansCardViewHolder) holder;
        FollowerDetail fan = fans.get(position);

        int cardsPerRow = this.cardsPerRow;
        boolean showDivider = this.showDivider;
        // 是否是整行的最后一个
        boolean endInRow = (position == (t.Y(fans) ? 0 : fans.size() - 1));
        User user = this.user;
        // Skipped when a patch handles the binding or the entry is null, and then the holder keeps
        // whatever it showed before.
        if (!PatchProxy.proxy(new Object[]{fan, new Integer(cardsPerRow), new Byte((byte) (showDivider ? 1 : 0)),
                new Byte((byte) (endInRow ? 1 : 0)), user}, fansCardViewHolder, FansCardViewHolder.changeQuickRedirect, false,
                19523).isSupported && fan != null) {
            fansCardViewHolder.fan = fan;
            fansCardViewHolder.cardsPerRow = cardsPerRow;
            fansCardViewHolder.user = user;
            fansCardViewHolder.txtFansCount.setText(String.valueOf(CountFormatter.format(fan.getFansCount())));
            fansCardViewHolder.txtPlatform.setText(fan.getName());
            RemoteImageLoader.loadImage(fansCardViewHolder.ivFansPlatform, fan.getIcon());
            // dim the card
            if (!fansCardViewHolder.isHighlighted() && !PatchProxy.proxy(new Object[0], fansCardViewHolder,
                    FansCardViewHolder.changeQuickRedirect, false, 19522).isSupported) {
                // Non-highlighted cards get 60% opacity on both images and the main_level_2 color
                // on both labels.
                fansCardViewHolder.ivDetailFans.setAlpha(0.6F);
                fansCardViewHolder.ivFansPlatform.setAlpha(0.6F);
                fansCardViewHolder.txtPlatform.setTextColor(ContextCompat.getColor(fansCardViewHolder.context, R.color.main_level_2));
                fansCardViewHolder.txtFansCount.setTextColor(ContextCompat.getColor(fansCardViewHolder.context, R.color.main_level_2));
            }
            // Dividers are touched only in modes 5 and above; the final card hides its divider and
            // others show it, and layouts without a divider view are skipped.
            if (fansCardViewHolder.cardsPerRow >= 5) {
                View divider = fansCardViewHolder.divider;
                if (divider != null) {
                    divider.setVisibility(endInRow ? View.GONE : View.VISIBLE);
                }
            }
            // Highlighted cards hide the detail icon but keep its space, since INVISIBLE still
            // takes layout room.
            if (fansCardViewHolder.isHighlighted()) {
                fansCardViewHolder.ivDetailFans.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind so it carries the current fan.
            fansCardViewHolder.itemView.setOnClickListener(new CardClickListener(fansCardViewHolder, showDivider, fan));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // crash hook woven around view holder creation
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                PatchFlagsPrimary.changeQuickRedirect, false, 17341);
        // A result from the crash-hook redirect wins; otherwise the adapter's own redirect
        // supplies the holder, and failing that, normal inflation does.
        RecyclerView.ViewHolder viewHolder;
        if (hookResult.isSupported) {
            viewHolder = (RecyclerView.ViewHolder) hookResult.result;
        } else {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                    false, 19461);
            if (result.isSupported) {
                viewHolder = (RecyclerView.ViewHolder) result.result;
            } else {
                View v;
                // Modes 3 and 4 share one layout, and modes 6, 7 and any other value use the three
                // card follower layout.
                if (cardsPerRow == 2) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_fans_platform_layout, parent, false);

                } else if (cardsPerRow == 3) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.three_fans_platform_layout, parent, false);

                } else if (cardsPerRow == 4) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.three_fans_platform_layout, parent, false);
                } else if (cardsPerRow == 5) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.follower_list_platfrom_two_card_layout, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.follower_list_platform_three_card_layout, parent, false);
                }
                int cardsPerRow = this.cardsPerRow;
                // Sizing below runs unless a patch handles it; the holder is built either way.
                if (!PatchProxy.proxy(new Object[]{new Integer(cardsPerRow), v}, this, changeQuickRedirect, false, 19460).isSupported) {

                    // The frame must already be measured, or width is 0 and the computed widths
                    // are 0 or negative.
                    View parent1 = ((Activity) context).findViewById(R.id.follower_fans_frame);

                    int width = parent1.getMeasuredWidth();
                    Logger.i("measureFansCard", "available screen width : " + width);
                    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();


                    int offsetCardMargin;
                    if (cardsPerRow >= 2 && cardsPerRow <= 4) {
                        // 普通2，3，4排样式使用margin来设置卡片间隔
                        offsetCardMargin = (int) ToastUtils.dp2px(context, 5);
                        // The 25 dp is taken off the usable width only in modes 2 to 4.
                        width = (int) (width - ToastUtils.dp2px(context, 25));
                    } else {
                        offsetCardMargin = (int) ToastUtils.dp2px(context, 0);
                    }
                    int allFollowerCount = t.Y(fans) ? 0 : fans.size();

                    switch (cardsPerRow) {
                        case 2: {
                            // Example: with a 1000 px frame and dp2px giving 10 for 5 dp and 50
                            // for 25 dp, the width is 950 and each card gets (950 - 20) / 2 = 465
                            // px.
                            mLayoutParams.width = (width - offsetCardMargin * 2) / 2;
                            mLayoutParams.leftMargin = offsetCardMargin;
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        case 3: {
                            // Same rule for three cards: 950 usable px and a 10 px margin give
                            // (950 - 30) / 3 = 306 px, with the remainder dropped by integer
                            // division.
                            mLayoutParams.width = (width - offsetCardMargin * 3) / 3;
                            mLayoutParams.leftMargin = offsetCardMargin;
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        case 4: {
                            // Mode 4 keeps the width from the inflated layout and only sets the
                            // margin.
                            mLayoutParams.leftMargin = offsetCardMargin;
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        case 5: {
                            // With zero margin and no 25 dp deduction, a 1000 px frame gives 500
                            // px cards.
                            mLayoutParams.width = (width - offsetCardMargin * 2) / 2;
                            mLayoutParams.leftMargin = offsetCardMargin;
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        case 6: {
                            mLayoutParams.width = (width - offsetCardMargin * 3) / 3;
                            mLayoutParams.leftMargin = offsetCardMargin;
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        case 7: {
                            mLayoutParams.leftMargin = offsetCardMargin;
                            // Mode 7 ignores the frame width and uses a fixed 88 dp card.
                            mLayoutParams.width = (int) ToastUtils.dp2px(context, 88);
                            v.setLayoutParams(mLayoutParams);
                        }
                        break;
                        // Other values keep the inflated layout params unchanged.
                        default:
                            break;
                    }
                }
                viewHolder = new FansCardViewHolder(v);
            }
            // An exception while building or reporting the message is printed and does not stop
            // the holder from being returned.
            try {
                // An itemView that already has a parent is logged and reported along with the
                // holder class, parent class and view type; the holder is still returned.
                if (viewHolder.itemView.getParent() != null) {
                    final StringBuffer append = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,");
                    append.append(" holder ");
                    append.append(viewHolder.getClass().getName());
                    append.append(" parent ");
                    append.append(parent.getClass().getName());
                    append.append(" viewType ");
                    append.append(viewType);
                    final String string = append.toString();
                    Logger.w("findViewHolderCrash", string);
                    CrashReporter.report(string);
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return viewHolder;
    }
}
