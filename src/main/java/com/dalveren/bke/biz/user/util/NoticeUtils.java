/*
 * Renders a notice into a TextView. The HTML content is parsed, and its links become custom
 * clickable spans. Text that lays out longer than two or three lines is cut and ended with an
 * ellipsis and a tappable show-more label, which opens the full text in a dialog. initNotice looks
 * up the notice and creates a fresh instance per call. drawNoticeText then fills fullString and
 * omitString before drawShowMore decorates the shortened text and sets it. A static
 * IHtmlLinkHandlerInterface, shared by all instances, receives link taps and decides whether
 * show-more sits on its own line.
 */
package com.dalveren.bke.biz.user.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.biz.base.service.notice.NoticeResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.interfaces.SeabankSpanClickListener;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

public class NoticeUtils {
    private static final String TAG = "NoticeUtils";
    /**
     * Set only when the text had to be cut; drawShowMore uses its non-emptiness to decide whether
     * a show-more span is added.
     */
    private SpannableStringBuilder fullString;
    /**
     * The text actually shown: the cut version with its tail, or the whole parsed content when it
     * fits.
     */
    private SpannableStringBuilder omitString;
    private static final String ELLIPSIS = "...";
    /**
     * Static, so one registration serves every instance; while it is null, links only close the
     * dialog and show-more stays inline.
     */
    private static IHtmlLinkHandlerInterface sIHtmlLinkHandlerInterface;


    /**
     * A non-null container is made visible as soon as a notice with content is about to be drawn.
     */
    public NoticeUtils(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }


    public static void initNotice(final BaseActivity activity, String key, View view, TextView noticeDesc) {
        initNotice(activity, key, view, noticeDesc, null);
    }

    /**
     * Nothing happens unless the key is in the helper's map and its effective notice has content;
     * the title view keeps its old text when the notice title is empty.
     */
    public static void initNotice(final BaseActivity activity, String key, View view, TextView noticeDesc, TextView tvTitle) {
        if (NoticeHelper.get().getMap().containsKey(key)) {
            NoticeResp.Notice notice = NoticeHelper.get().getEffectiveNotice(key);
            if (notice != null && !TextUtils.isEmpty(notice.content)) {
                NoticeUtils noticeUtils = new NoticeUtils(view);
                if (tvTitle != null) {
                    if (!TextUtils.isEmpty(notice.noticeTitle)) {
                        tvTitle.setText(notice.noticeTitle);
                    }
                }
                noticeUtils.drawNoticeText(activity, notice.noticeTitle, notice.content, noticeDesc);
                AdapterCore.getLogHandler().d(TAG, "content is : " + notice.content);
            }
        }
    }

    public void noticeDialog(final SpannableStringBuilder fullString, final BaseActivity activity) {
        this.noticeDialog(null, fullString, activity);
    }

    /**
     * Returns without showing anything while an update is advised or forced, so the notice never
     * competes with an update prompt.
     */
    public void noticeDialog(final String title, final SpannableStringBuilder fullString, final BaseActivity activity) {
        if (AppProxy.getInstance().getAdviceUpdate()
                || AppProxy.getInstance().getForcedUpdate()) {
            return;
        }
        // Any dialog already held by the activity is cancelled before confirmDialog is replaced.
        activity.cancelDialog();
        String finalTitle = TextUtils.isEmpty(title) ? activity.getString(R.string.bke_title_maintenance_notice) : title;
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(finalTitle)
                .setSpannableStringBuilderMsg(fullString)
                .setPositiveId(R.string.bke_btn_ok)
                .build();
        Button btn = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        // The listener reads the callback at click time, so the callback installed just below is
        // the one that runs.
        btn.setOnClickListener(v -> {
            CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
            if (callback != null) {
                callback.positiveButtonClick();
            }
        });
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {

            }

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
            }
        });
        activity.showConfirmDialog();
    }

    /**
     * Stops and logs if the activity is inactive, the content is empty or the TextView is null,
     * leaving the view untouched.
     */
    public void drawNoticeText(BaseActivity activity, String noticeTitle, String content, TextView noticeDesc) {
        if (!ActivityUtils.isActivityActive(activity) || TextUtils.isEmpty(content) || noticeDesc == null) {
            AdapterCore.getLogHandler().e(TAG, "NoticeUtils drawNoticeText error:" + activity + "   content:" + TextUtils.isEmpty(content) + "   noticeDesc:" + noticeDesc);
            return;
        }
        boolean isNeedShowMoreWrap = isNeedShowMoreWrap(activity);
        String showMore = activity.getResources().getString(R.string.bke_field_show_more);
        SpannableStringBuilder spannableStringBuilder = this.handleContent(content);
        //获取StaticLayout
        TextPaint mPaint = noticeDesc.getPaint();
        // mMaxWidth is a line limit, not a width: two lines when show-more goes on its own line,
        // three when it shares the last line.
        int mMaxWidth = isNeedShowMoreWrap ? 2 : 3;
        // Layout width is the display width in pixels minus DensityUtils.dip2px(activity, 64); for
        // example, 1080 px less a returned 192 gives 888.
        int mWidth = activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(activity, 64);
        float mSpacingMult = 1.0f;
        float mSpacingAdd = 0.0f;
        boolean mIncludePad = false;
        // The measuring layout is built over the parsed text, so line offsets match indexes in
        // spannableStringBuilder rather than in the raw HTML.
        StaticLayout layout = new StaticLayout(spannableStringBuilder, mPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, mIncludePad);
        int cutLastLineWidth;//截取文本行最后一行的字符在行内占有宽度
        if (layout.getLineCount() > mMaxWidth) {
            // A second, separate parse, so the replace below cuts only the shown copy and the
            // dialog still gets the whole text.
            this.fullString = handleContent(content);
            //获取截取文本行最后一行的字符在行内占有宽度
            cutLastLineWidth = (int) layout.getLineWidth((mMaxWidth - 1));
            StaticLayout showMoreLayout = new StaticLayout(showMore, mPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, mIncludePad);
            StaticLayout elLayout = new StaticLayout(ELLIPSIS, mPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, mIncludePad);
            //显示更多占有的宽度
            float showMoreWidth = showMoreLayout.getLineWidth(0);
            //省略号显示占有的宽度
            float elWidth = elLayout.getLineWidth(0);
            int relWidth = (int) ((isNeedShowMoreWrap ? mWidth : mWidth - showMoreWidth) - elWidth);//字符串最后一行行尾预留显示省略号及点击展开图标位置(达到该宽度后隐藏)
            int cutPosition;//字符串的截取位置
            //判断截取文本行最后一行的字符占有宽度是否超过显示省略号及点击展开的限制
            if (cutLastLineWidth < relWidth) {
                //截取文本行的最后一行不超过限制
                cutPosition = layout.getLineStart(mMaxWidth) - 1;//下标从0开始
            } else {
                // The extra 3 matches the ellipsis length; inline, the show-more length is also
                // taken off. From 120 with a show-more of length 9, the cut is 107.
                cutPosition = layout.getLineStart(mMaxWidth) - 1 - 3;
                if (!isNeedShowMoreWrap) {
                    cutPosition = cutPosition - activity.getResources().getString(R.string.bke_field_show_more).length();
                }
            }
            //使用新的字符串替换原来的字符串
            String newString = isNeedShowMoreWrap ? ELLIPSIS : ELLIPSIS + activity.getResources().getString(R.string.bke_field_show_more);
            // Everything from the cut to the end is replaced, along with the spans in that range.
            spannableStringBuilder.replace(cutPosition, spannableStringBuilder.length(), newString);
            if (isNeedShowMoreWrap) {
                // In wrap mode show-more is appended after a newline and aligned to the opposite
                // edge, so it sits alone on a line after the ellipsis.
                spannableStringBuilder.append("\n").append(showMore);
                int showMoreStart = spannableStringBuilder.length() - showMore.length();
                int showMoreEnd = spannableStringBuilder.length();
                spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                        showMoreStart, showMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            this.omitString = spannableStringBuilder;
        } else {
            this.omitString = this.handleContent(content);
        }
        // In both branches omitString ends with the show-more text whenever fullString was set,
        // which is what drawShowMore's offsets rely on.
        drawShowMore(activity, noticeDesc, noticeTitle);
    }

    /*处理超链接*/
    private SpannableStringBuilder handleContent(String text) {
        // Html.fromHtml turns anchors into URLSpans; each is swapped for a custom span over the
        // same range.
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder ssbText = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = ssbText.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            this.setClickSpanArea(ssbText, urlSpan);
        }
        return ssbText;
    }

    private void setClickSpanArea(SpannableStringBuilder ssbText, final URLSpan urlSpan) {
        if (TextUtils.isEmpty(ssbText) || urlSpan == null) {
            AdapterCore.getLogHandler().w(TAG, "[setClickSpanArea] params invalid ~");
            return;
        }
        // Range and flags are read before removal, because they cannot be queried once the span is
        // gone.
        int start = ssbText.getSpanStart(urlSpan);
        int end = ssbText.getSpanEnd(urlSpan);
        int flag = ssbText.getSpanFlags(urlSpan);
        // Removing the URLSpan leaves the custom span as the only one that reacts to a tap on the
        // link.
        ssbText.removeSpan(urlSpan);
        ClickableSpan clickableSpan = new SeabankSpanClickListener() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(AppProxy.getInstance().getContext().getResources().getColor(R.color.bke_blue));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Taps rejected by canClick() are ignored.
                if (canClick()) {
                    Activity currentActivity = AppManager.getInstance().currentActivity();
                    if (currentActivity == null) {
                        AdapterCore.getLogHandler().w(TAG, "currentActivity is null ~");
                        return;
                    }
                    BaseActivity baseActivity = null;
                    if (currentActivity instanceof BaseActivity) {
                        baseActivity = (BaseActivity) currentActivity;
                        // A dialog on the current activity, such as the notice dialog itself, is
                        // closed before the link is handed on.
                        baseActivity.cancelDialog();
                    }
                    if (sIHtmlLinkHandlerInterface != null) {
                        // The original URLSpan is passed on, so the handler still has its URL.
                        sIHtmlLinkHandlerInterface.handlerUrlLink(urlSpan);
                    }
                }
            }
        };
        ssbText.setSpan(clickableSpan, start, end, flag);
    }

    public static void setHtmlLinkHandlerInterface(final IHtmlLinkHandlerInterface iHtmlLinkHandlerInterface) {
        sIHtmlLinkHandlerInterface = iHtmlLinkHandlerInterface;
    }

    public interface IHtmlLinkHandlerInterface {
        void handlerUrlLink(URLSpan urlSpan);

        boolean isNeedShowMoreWrap(Context context);
    }

    /**
     * Defaults to inline show-more when no handler is registered.
     */
    private boolean isNeedShowMoreWrap(BaseActivity activity) {
        if (sIHtmlLinkHandlerInterface != null) {
            return sIHtmlLinkHandlerInterface.isNeedShowMoreWrap(activity);
        }
        return false;
    }

    private void drawShowMore(final BaseActivity activity, TextView noticeDesc, final String noticeTitle) {
        if (!TextUtils.isEmpty(this.getFullString())) {
            // show-more is always the last text in omitString, so its span runs from length minus
            // its length to the end.
            int start = this.getOmitString().length() - activity.getResources().getString(R.string.bke_field_show_more).length();
            int end = this.getOmitString().length();
            this.getOmitString().setSpan(new SeabankSpanClickListener() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View v) {
                    if (super.canClick()) {
                        NoticeUtils.this.noticeDialog(noticeTitle, NoticeUtils.this.getFullString(), activity);
                    } else {
                        AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!");
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A foreground colour span is added as well, so the label is blue even where the
            // clickable span's draw state is not applied.
            this.getOmitString().setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isNeedShowMoreWrap(activity)) {
                int mExtraSpacing = DensityUtils.dip2px(activity, 4);
                // Each line the label covers is padded by mExtraSpacing above and below; in wrap
                // mode that is only the show-more line, which stands apart from the text.
                this.getOmitString().setSpan(new LineHeightSpan() {
                    @Override
                    public void chooseHeight(CharSequence charSequence, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
                        fontMetricsInt.ascent -= mExtraSpacing;
                        fontMetricsInt.top -= mExtraSpacing;
                        fontMetricsInt.descent += mExtraSpacing;
                        fontMetricsInt.bottom += mExtraSpacing;
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        this.setOtherSetting(noticeDesc);
    }

    private void setOtherSetting(TextView recreditAdviceWarn) {
        // ClickableSpans in a TextView only get taps through a movement method, so it is installed
        // before the text is set.
        recreditAdviceWarn.setMovementMethod(new MyLinkMovementMethod());
        recreditAdviceWarn.setHintTextColor(Color.TRANSPARENT);
        recreditAdviceWarn.setText(this.getOmitString());
    }

    private SpannableStringBuilder getFullString() {
        return fullString;
    }

    private SpannableStringBuilder getOmitString() {
        return omitString;
    }
}
