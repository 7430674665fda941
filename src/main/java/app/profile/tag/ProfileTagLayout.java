/*
 * Fills a LinearLayout with small rounded text tags describing a User: a gender/age tag, a city
 * tag and a school tag, each only when its data is present. bindUser clears the container, builds
 * TagItem objects in one of two branches chosen by FanStats.isCurrentUser, sorts them by sortKey
 * and adds their views with spacing. createTagView gives each tag its padding, text style, own
 * rounded background and, on API 23 and above, the theme's selectable foreground. Most methods
 * first consult PatchProxy and return its result instead of running their body when it is reported
 * as supported.
 */
package app.profile.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.model.User;

import app.net.ToastUtils;
import user.stats.FanStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 展示Tag样式
 */
public class ProfileTagLayout implements TagPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel sizes computed once at class load from dp values through ToastUtils.dpToPx, then cast
     * to int, which drops any fraction (7.9 becomes 7).
     */
    public final static int TAG_HEIGHT = (int) ToastUtils.dpToPx(AwemeApplication.getApplication(), 20.0f);
    public final static int TAG_SPACING = (int) ToastUtils.dpToPx(AwemeApplication.getApplication(), 4.0f);
    public final static int TAG_PADDING = (int) ToastUtils.dpToPx(AwemeApplication.getApplication(), 5.0f);
    /**
     * Assigned in the static block below; used as the corner radius of each background built in
     * createTagView.
     */
    public final static int TAG_RADIUS;

    public final Context context;
    public final LinearLayout container;
    /**
     * Theme's selectableItemBackground, set as the foreground of tags on API 23 and above.
     */
    public Drawable itemBackground;
    /**
     * When true, every tag, the first one included, also gets TAG_SPACING as its start margin.
     */
    public boolean marginStartEnabled = false;

    static {
        ToastUtils.dpToPx(AwemeApplication.getApplication(), 3.0f);
        TAG_RADIUS = (int) ToastUtils.dpToPx(AwemeApplication.getApplication(), 2.0f);
    }

    public ProfileTagLayout(LinearLayout container) {
        this.context = container.getContext();
        this.container = container;
        // Resolves selectableItemBackground from the container's theme; the drawable is read
        // before recycle releases the TypedArray.
        TypedArray typedArray = this.context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        this.itemBackground = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    /**
     * Null when the user hides the city or has none; this is the same test hasLocation uses, so on
     * unpatched paths a user passing hasLocation gets a non-empty string here.
     */
    public static String getDisplayCity(User user) {
        PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, null, changeQuickRedirect, true, 12869);
        return a.isSupported ? (String) a.result : (user.isHideCity() || TextUtils.isEmpty(user.getCity())) ? null : user.getCity();
    }

    @Override
    public void bindUser(User user) {
        List<TagItem> arrayList;
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12861).isSupported) {
            // Cleared before the null check, so a null user leaves the container empty rather than
            // showing the previous user's tags.
            this.container.removeAllViews();
            if (user == null) {
                Log.e("ProfileTagLayoutManager", "user is null");
                return;
            }
            // The current user's branch also records still-empty fields and colors city and school
            // tags with s14; other users' branch gives every tag user_profile_tag_bg and fills
            // displayText.
            boolean isCurrentUser = FanStats.isCurrentUser(user);
            if (isCurrentUser) {
                PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12867);
                if (a.isSupported) {
                    arrayList = (List) a.result;
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    createTagView();
                    boolean needsSeparator;
                    // Collects the names of profile fields that are still empty
                    StringBuilder sb = new StringBuilder();
                    // Gender plus a valid age make one combined tag with key 0: the gender icon
                    // and the age text. Nothing is recorded as missing then, so needsSeparator
                    // starts false.
                    if (hasGender(user) && hasBirthday(user)) {
                        TagItem t = new TagItem(0, createTagView());
                        ((GradientDrawable) t.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        // A resource id of 0 on a side means no drawable there, so gender codes
                        // other than 1 and 2 get no icon.
                        t.textView.setCompoundDrawablesWithIntrinsicBounds(getGenderIcon(user.getGender()), 0, 0, 0);
                        t.textView.setCompoundDrawablePadding((int) ToastUtils.dpToPx(this.context, 1.5f));
                        t.textView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))}));
                        arrayList2.add(t);
                        needsSeparator = false;
                    } else {
                        // Only one of keys 0, 1 or 2 is ever added. Example: gender 2 with no
                        // birthday gives a key-1 female tag and records the age as missing.
                        if (hasGender(user) && getGenderText(user.getGender()) != 0) {
                            TagItem t2 = new TagItem(1, createTagView());
                            ((GradientDrawable) t2.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                            t2.textView.setCompoundDrawablesWithIntrinsicBounds(getGenderIcon(user.getGender()), 0, 0, 0);
                            t2.textView.setCompoundDrawablePadding((int) ToastUtils.dpToPx(this.context, 1.5f));
                            t2.textView.setText(getGenderText(user.getGender()));
                            arrayList2.add(t2);
                            sb.append(this.context.getString(R.string.profile_age));
                        } else if (hasBirthday(user)) {
                            TagItem t3 = new TagItem(2, createTagView());
                            ((GradientDrawable) t3.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                            t3.textView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))}));
                            arrayList2.add(t3);
                            sb.append(this.context.getString(R.string.profile_age));
                        } else {
                            // Neither gender nor age is usable, so both names are recorded as
                            // missing.
                            sb.append(this.context.getString(R.string.gender));
                            sb.append(this.context.getString(R.string.profile_age));
                        }
                        // Every path of this else branch has put a name in sb, so the next missing
                        // field is preceded by the 、 separator.
                        needsSeparator = true;
                    }
                    if (hasLocation(user)) {
                        TagItem t4 = new TagItem(3, createTagView());
                        ((GradientDrawable) t4.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.s14));
                        String displayCity = getDisplayCity(user);
                        if (!TextUtils.isEmpty(displayCity)) {
                            t4.textView.setText(displayCity);
                            arrayList2.add(t4);
                        }
                    } else {
                        // Example: with gender and age both present, needsSeparator is false and a
                        // missing city is recorded without a leading 、.
                        if (needsSeparator) {
                            sb.append("、");
                        }
                        sb.append(this.context.getString(R.string.location));
                        needsSeparator = true;
                    }
                    if (hasSchool(user)) {
                        // Key 10 sorts last and, in the layout loop, takes the remaining width
                        // with an ellipsis.
                        TagItem t5 = new TagItem(10, createTagView());
                        ((GradientDrawable) t5.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.s14));
                        t5.textView.setText(user.getSchoolName());
                        arrayList2.add(t5);
                    } else {
                        if (needsSeparator) {
                            sb.append("、");
                        }
                        sb.append(this.context.getString(R.string.college));
                    }
                    arrayList = arrayList2;
                }
            } else {
                PatchProxyResult a2 = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12862);
                if (a2.isSupported) {
                    arrayList = (List) a2.result;
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    if (hasGender(user) && hasBirthday(user)) {
                        TagItem t6 = new TagItem(0, createTagView());
                        ((GradientDrawable) t6.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        t6.textView.setCompoundDrawablesWithIntrinsicBounds(getGenderIcon(user.getGender()), 0, 0, 0);
                        t6.textView.setCompoundDrawablePadding((int) ToastUtils.dpToPx(this.context, 1.5f));
                        // displayText is stored only in this branch and is not read anywhere in
                        // this class.
                        t6.displayText = this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))});
                        t6.textView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))}));
                        arrayList3.add(t6);
                    } else if (hasGender(user) && getGenderText(user.getGender()) != 0) {
                        TagItem t7 = new TagItem(1, createTagView());
                        ((GradientDrawable) t7.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        t7.textView.setCompoundDrawablesWithIntrinsicBounds(getGenderIcon(user.getGender()), 0, 0, 0);
                        t7.textView.setCompoundDrawablePadding((int) ToastUtils.dpToPx(this.context, 1.5f));
                        t7.textView.setText(getGenderText(user.getGender()));
                        // getString gets a non-zero id here because this branch requires
                        // getGenderText to be non-zero.
                        t7.displayText = this.context.getString(getGenderText(user.getGender()));
                        arrayList3.add(t7);
                    } else if (hasBirthday(user)) {
                        TagItem t8 = new TagItem(2, createTagView());
                        ((GradientDrawable) t8.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        t8.textView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))}));
                        t8.displayText = this.context.getString(R.string.age, new Object[]{Integer.valueOf(FanStats.getAge(user.getBirthday()))});
                        arrayList3.add(t8);
                    }
                    boolean hasLocation3 = hasLocation(user);
                    if (hasLocation3) {
                        String displayCity2 = getDisplayCity(user);
                        if (!TextUtils.isEmpty(displayCity2)) {
                            TagItem t9 = new TagItem(3, createTagView());
                            ((GradientDrawable) t9.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                            t9.textView.setText(displayCity2);
                            t9.displayText = displayCity2;
                            arrayList3.add(t9);
                        }
                    }
                    if (hasSchool(user)) {
                        TagItem t10 = new TagItem(10, createTagView());
                        ((GradientDrawable) t10.textView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        t10.textView.setText(user.getSchoolName());
                        t10.displayText = user.getSchoolName();
                        arrayList3.add(t10);
                    }
                    arrayList = arrayList3;
                }
            }
            // Orders tags by key: gender/age (0 to 2), city (3), school (10). The keys are small,
            // so the subtraction cannot overflow. Collections.sort is stable, so equal keys keep
            // their order. The lists built above are already in key order; sorting fixes the order
            // of a list returned by a patch.
            Collections.sort(arrayList, new Comparator<TagItem>() {
                @Override
                public int compare(TagItem lhs, TagItem rhs) {
                    return lhs.sortKey - rhs.sortKey;
                }
            });
            for (int i = 0; i < arrayList.size(); i++) {
                LinearLayout.LayoutParams layoutParams;
                TagItem t11 = arrayList.get(i);
                // School tag: width 0 with weight 1 fills the space left after the wrap-content
                // tags, and long names are cut to one line ending in an ellipsis.
                if (t11.sortKey == 10) {
                    layoutParams = new LinearLayout.LayoutParams(0, TAG_HEIGHT);
                    layoutParams.weight = 1.0f;
                    t11.textView.setEllipsize(TextUtils.TruncateAt.END);
                    t11.textView.setMaxLines(1);
                } else if (t11.sortKey == 3) {
                    // -2 is LayoutParams.WRAP_CONTENT; the city tag gets the same params as the
                    // gender/age tag.
                    layoutParams = new LinearLayout.LayoutParams(-2, TAG_HEIGHT);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(-2, TAG_HEIGHT);
                }
                // The gap goes only between tags: the first has no left margin unless
                // marginStartEnabled is set.
                if (i > 0) {
                    layoutParams.leftMargin = TAG_SPACING;
                }
                if (this.marginStartEnabled) {
                    layoutParams.setMarginStart(TAG_SPACING);
                }
                this.container.addView(t11.textView, layoutParams);
            }
            this.container.invalidate();
        }
    }

    public final TextView createTagView() {
        GradientDrawable gradientDrawable;
        PatchProxyResult a = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12864);
        if (a.isSupported) {
            return (TextView) a.result;
        }
        // A new view and a new GradientDrawable per call, so callers can recolor one tag without
        // touching any other.
        DmtTextView dmtTextView = new DmtTextView(this.container.getContext(), null);
        dmtTextView.setPadding(TAG_PADDING, 0, TAG_PADDING, 0);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is not scaled
        // again.
        dmtTextView.setTextSize(0, this.context.getResources().getDimension(R.dimen.tag_text_size));
        dmtTextView.setTextColor(this.context.getResources().getColor(R.color.reverse_tTertiary));
        // 17 is Gravity.CENTER.
        dmtTextView.setGravity(17);
        PatchProxyResult a2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12870);
        if (a2.isSupported) {
            gradientDrawable = (GradientDrawable) a2.result;
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius((float) TAG_RADIUS);
        }
        dmtTextView.setBackground(gradientDrawable);
        // View.setForeground exists only from API 23, so tags on older devices get no foreground.
        if (Build.VERSION.SDK_INT >= 23) {
            dmtTextView.setForeground(this.itemBackground);
        }
        return dmtTextView;
    }

    /**
     * Maps 1 and 2 to icons; any other code gives 0, which the compound-drawable call treats as no
     * icon.
     */
    public final int getGenderIcon(int gender) {
        switch (gender) {
            case 1:
                return R.drawable.icon_boy;
            case 2:
                return R.drawable.icon_girl;
            default:
                return 0;
        }
    }

    /**
     * Returns 0 for unknown gender; callers show no gender tag then, as codes other than 1 and 2
     * still pass hasGender.
     */
    public final int getGenderText(int gender) {
        switch (gender) {
            case 1:
                return R.string.male;
            case 2:
                return R.string.female;
            default:
                return 0;
        }
    }

    /**
     * Valid only when the birthday string is non-empty and FanStats.getAge of it is above 0; an
     * age of 0 or less counts as no birthday.
     */
    public final boolean hasBirthday(User user) {
        PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12863);
        return a.isSupported ? ((Boolean) a.result).booleanValue() : !(TextUtils.isEmpty(user.getBirthday()) || FanStats.getAge(user.getBirthday()) <= 0);
    }

    /**
     * Any non-zero code counts, including codes that getGenderText and getGenderIcon do not map.
     */
    public final boolean hasGender(User user) {
        PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12868);
        return a.isSupported ? ((Boolean) a.result).booleanValue() : user.getGender() != 0;
    }

    /**
     * Same test as getDisplayCity: a hidden or empty city counts as no location.
     */
    public final boolean hasLocation(User user) {
        PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12865);
        return a.isSupported ? ((Boolean) a.result).booleanValue() : (user.isHideCity() || TextUtils.isEmpty(user.getCity())) ? false : true;
    }

    public final boolean hasSchool(User user) {
        PatchProxyResult a = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 12871);
        return a.isSupported ? ((Boolean) a.result).booleanValue() : !TextUtils.isEmpty(user.getSchoolName());
    }

    /**
     * sortKey sets both the display order and the layout: key 10 gets a flexible width, while
     * every other key wraps its content. displayText is filled only for other users' profiles.
     */
    public static class TagItem {
        public String displayText;
        public int sortKey;
        public TextView textView;

        public TagItem(int sort, TextView tv) {
            this.sortKey = sort;
            this.textView = tv;
        }
    }
}
