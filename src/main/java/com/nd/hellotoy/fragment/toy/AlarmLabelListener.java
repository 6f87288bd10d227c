/*
 * Receives the result of the label edit popup on the add-alarm screen. A saved name updates both
 * alarmEntity.tag and the visible tagText so the two stay in step. An empty name only shows the
 * LabelTag toast and leaves the current label as it was.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

/**
* 添加闹钟--闹钟标签编辑回调
*/
class AlarmLabelListener extends GroupNameEditPopup.GroupNameEditCallbackAdapter
{
    final FragToyAlarmAdd  fragment;

    AlarmLabelListener(FragToyAlarmAdd xxx) {
        fragment = xxx;
    }

    @Override
    public void onSave(String newName)// 保存改名
    {
        fragment.alarmEntity.tag = newName;
        fragment.tagText.setText(newName);
    }

    @Override
    public void onEmpty()// 空名称提示
    {
        ToastUtil.showToast(ResourceUtils.getString(R.string.LabelTag));
    }
}
