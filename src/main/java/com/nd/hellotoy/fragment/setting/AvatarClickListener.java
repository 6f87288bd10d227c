/*
 * Click handler for the avatar popup's picking choice: it starts image picking from the personal
 * info fragment's activity, with that fragment passed along to receive the result, then closes the
 * popup.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class AvatarClickListener implements View.OnClickListener
{
    final FragPersonalInfo personalInfo;

    AvatarClickListener(FragPersonalInfo personalInfo)
    {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onClick(View view)
    {
        ImageUtils.pickImage(personalInfo.activity, personalInfo);
        PopChoosePic.dismiss();
    }
}
