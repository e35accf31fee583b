/*
 * Shows a centered popup card of a group member's profile: avatar, nickname, sex and age badge,
 * zodiac sign, location, signature and places. Callers go through showMemberDialog, which keeps
 * one dialog per context in static fields, stores the member on it and shows it. onCreate then
 * binds every view from that member. dismiss hides the soft keyboard and clears the static
 * instance, so the next call builds a fresh dialog whose onCreate binds the new member. Tapping
 * the avatar opens the full image through AvatarClickListener.
 */
package com.veltezo.groupchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * member info dialog.
 */
public final class MemberInfoDialog extends Dialog
{
    /**
     * Static pair holding the current dialog and the context it was built for; dismiss resets both
     * together.
     */
    private static MemberInfoDialog sInstance = null;
    private static Context sContext = null;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private LinearLayout sexLayout;
    private TextView sexIcon;
    private TextView ageView;
    private TextView signView;
    private TextView locationView;
    private TextView emptyView;
    private View detailsLayout;
    private View separator;
    private View signatureRow;
    private TextView signatureText;
    private View placesRow;
    private TextView placesText;
    private String largeAvatarUrl;
    /**
     * Member shown by this dialog; showMemberDialog sets it before show, and onCreate and
     * AvatarClickListener read it.
     */
    GroupMemberInfo member;

    private MemberInfoDialog(Context context)
    {
        super(context, 2131558414);
    }

    /**
     * Picks the sex icon drawable: code 0 gets one drawable and every other value gets the other;
     * it is only called from the case 0 and case 1 branches.
     */
    private void updateSexBackground(int sex)
    {
        if (sex == 0)
        {
            sexIcon.setBackgroundDrawable(getContext().getResources().getDrawable(2130838077));
        }
        else
        {
            sexIcon.setBackgroundDrawable(getContext().getResources().getDrawable(2130838142));
        }
    }

    /**
     * Entry point for showing a member; a null member is ignored.
     */
    public static void showMemberDialog(Context context, GroupMemberInfo memberData)
    {
        if (null == memberData)
        {
            return;
        }
        // A new dialog is built when none is cached or when the caller passes a different context
        // object, compared by reference, so a dialog is never reused across contexts.
        if (null == sInstance || sContext != context)
        {
            sInstance = new MemberInfoDialog(context);
            sContext = context;
            sInstance.setCanceledOnTouchOutside(true);
            sInstance.getWindow().setGravity(Gravity.CENTER);
        }
        MemberInfoDialog dialog = sInstance;

        // While the dialog is showing, a second call does nothing and the displayed member stays
        // the same.
        if (!dialog.isShowing())
        {
            // The member must be set before show, because showing the dialog runs onCreate, which
            // reads it.
            dialog.member = memberData;
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        // If a view in the dialog has focus, its window token is used to hide the soft keyboard
        // before closing.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        super.dismiss();
        // Only the cached instance clears the statics, so dismissing an older dialog does not drop
        // a newer one.
        if (sInstance == this)
        {
            sInstance = null;
            sContext = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903207);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        avatarView = (CircleImageView)findViewById(2131428231);
        avatarView.setOnClickListener(new AvatarClickListener(this));
        nicknameView = (TextView)findViewById(2131428232);
        sexLayout = (LinearLayout)findViewById(2131428233);
        ageView = (TextView)findViewById(2131428235);
        sexIcon = (TextView)findViewById(2131428234);
        signView = (TextView)findViewById(2131428236);
        locationView = (TextView)findViewById(2131428237);
        emptyView = (TextView)findViewById(2131428238);
        detailsLayout = findViewById(2131428239);
        separator = findViewById(2131428242);
        signatureRow = findViewById(2131428240);
        placesRow = findViewById(2131428243);
        signatureText = (TextView)findViewById(2131428241);
        placesText = (TextView)findViewById(2131428244);

        // Without a member, the dialog closes itself right after its views are looked up.
        if (null == member)
        {
            dismiss();
            return;
        }
        final GroupMemberInfo memberInfo = member;

        largeAvatarUrl = memberInfo.getLargeAvatar();

        // Loads the small avatar, with GroupChatService.HEAD_ICON_DEFAULT as the fallback image.
        PicassoUtilDelegate.loadImageWithNoFade(getContext(), memberInfo.getAvatar(), null,
                GroupChatService.HEAD_ICON_DEFAULT, avatarView);

        nicknameView.setText(memberInfo.getNickName());

        int sex = memberInfo.getSex();
        int age = memberInfo.getAge();

        // Sex 0 and sex 1 each show the badge with their own background and icon. Any other value
        // shows a neutral badge without an icon, but only when an age is known, and hides the
        // badge otherwise. Example: sex 2 with age 30 shows the neutral badge holding just "30";
        // sex 2 with age 0 hides it.
        switch (sex)
        {
            case 0:
            {
                sexLayout.setVisibility(View.VISIBLE);
                sexLayout.setBackgroundDrawable(getContext().getResources().getDrawable(2130837894));
                updateSexBackground(sex);
            }
                break;
            case 1:
            {
                sexLayout.setVisibility(View.VISIBLE);
                sexLayout.setBackgroundDrawable(getContext().getResources().getDrawable(2130838387));
                updateSexBackground(sex);
            }
                break;
            default:
                if (age > 0)
                {
                    sexLayout.setVisibility(View.VISIBLE);
                    sexLayout.setBackgroundDrawable(getContext().getResources().getDrawable(2130837505));
                    sexIcon.setVisibility(View.GONE);
                }
                else
                {
                    sexLayout.setVisibility(View.GONE);
                }

                break;
        }
        // Age is shown only when positive; zero or a negative value counts as unknown.
        if (age > 0)
        {
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(String.valueOf(age));
        }
        else
        {
            ageView.setVisibility(View.GONE);
        }

        //设置星座
        String memberSign = memberInfo.getSign();

        // The sign view is hidden when no sign is set; otherwise CommonUtil.setZodiacBackground
        // styles it from the sign string.
        if (StringUtils.isEmpty(memberSign))
        {
            signView.setVisibility(View.GONE);
        }
        else
        {
            CommonUtil.setZodiacBackground(getContext(), signView, memberSign);
        }
        // The location row appears only when the province-and-city text is non-empty.
        if (StringUtils.isEmpty(memberInfo.getProvinceAndCity()))
        {
            locationView.setVisibility(View.GONE);
        }
        else
        {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(memberInfo.getProvinceAndCity());
        }
        String signature = memberInfo.getSignature();
        String place = memberInfo.getPlaces();

        // With neither a signature nor places, a single empty-state view replaces the whole
        // details block.
        if (StringUtils.isEmpty(signature) && StringUtils.isEmpty(place))
        {
            emptyView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            // The separator between the two rows is needed only when both rows are shown, so an
            // empty row on either side clears needLine. Example: a signature with empty places
            // shows the signature row, no places row and no separator.
            boolean needLine = true;

            if (StringUtils.isEmpty(signature))
            {
                signatureRow.setVisibility(View.GONE);
                needLine = false;
            }
            else
            {
                signatureRow.setVisibility(View.VISIBLE);
                signatureText.setText(signature);
            }
            if (StringUtils.isEmpty(place))
            {
                placesRow.setVisibility(View.GONE);
                needLine = false;
            }
            else
            {
                placesRow.setVisibility(View.VISIBLE);
                placesText.setText(place);
            }

            if (needLine)
            {
                separator.setVisibility(View.VISIBLE);
            }
            else
            {
                separator.setVisibility(View.GONE);
            }
        }
    }
}
