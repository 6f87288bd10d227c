/*
 * Loads themes in a chain and changes the toy's theme through callbacks. initData reads the toy id
 * and, when there is one, loadMusicList starts MusicListCallback, after which currentThemeId
 * decides which row is checked. A row tap calls changeTheme, whose result reaches
 * ThemeChangeCallback2. showErrorToast takes an error code, the toy id and a theme id; for the
 * download case it opens a prompt with ConfirmDialogListener and CancelDialogListener. The speaker
 * icon's clicks go to MusicItemClickListener.
 */
package com.nd.hellotoy.fragment.toy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyApi.ItemApi;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示音乐: the themes (prompt music) the toy can use, the current one checked. Tapping a theme
 * makes it the toy's theme; its speaker icon plays a preview. A theme the toy has not downloaded
 * yet can be sent to it first.
 */
public class FragToyTipsMusic extends FragTitleListBase implements AdapterView.OnItemClickListener {

    /**
     * Current toy from UserSession; 0 means none, and then no request is made.
     */
    long toyId = 0L;
    /**
     * The toy's theme, 0 until the server names it.
     */
    int currentThemeId;
    /**
     * Rows given to ThemeAdapter; onItemClick indexes into it, allowing for the header offset.
     */
    ArrayList<MsgEntity.ThemeInfo> musicList = new ArrayList<MsgEntity.ThemeInfo>();
    ThemeAdapter adapter;
    /**
     * The download prompt while it shows; its buttons clear it.
     */
    AlertDialog dialog;

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle(R.string.category_theme);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read once here, so a toy changed later is not picked up by this screen.
        toyId = UserSession.getCurrentToyId();
        adapter = new ThemeAdapter(activity, musicList);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
        // Without a toy the list stays empty and nothing is asked.
        if (toyId == 0L) {
            ToastUtil.showToastRes(R.string.no_toy);
            return;
        }
        loadMusicList();
    }

    /**
     * 加载主题列表; MusicListCallback then asks for the current theme.
     */
    private void loadMusicList() {
        // No loading indicator is shown for the list request.
        ItemApi.listToys(toyId, new MusicListCallback(this));
    }

    /**
     * 查询玩具当前主题
     */
    final void getCurrentTheme(long toyId) {
        ItemApi.getToyInfo(toyId, new CurrentMusicCallback(this));
    }

    /**
     * 切换主题; ThemeChangeCallback2 checks it once the toy has it.
     */
    final void changeTheme(long toyId, int themeId, String name) {
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ItemApi.listToyByCategory(toyId, themeId, new ThemeChangeCallback2(this, themeId, toyId));
    }

    /**
     * A theme the toy has not downloaded (code 2116) asks whether to send it to the toy; any other
     * code shows its text.
     */
    final void showErrorToast(int code, long id, int themeId) {
        if (code != ToyApi.ResultCodes.CODE_TERTIARY) {
            ErrorMessages.showErrorToast(code);
            return;
        }
        // Only one prompt is shown at a time: while dialog is set, a repeated failure for the same
        // or another theme opens nothing.
        if (dialog != null) {
            return;
        }
        // Kept in the field so repeats stay blocked until a button clears it; because the dialog
        // is not cancelable, back cannot dismiss it and leave the field set.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.Tips)
                .setMessage(R.string.theme_not_download)
                .setPositiveButton(R.string.download, new ConfirmDialogListener(this, code, id, themeId))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header row takes position 0, so the first theme is at position 1.
        int index = position - 1;
        if (index < 0 || index >= musicList.size()) {
            return;
        }
        MsgEntity.ThemeInfo theme = musicList.get(index);
        // A null entry is ignored, and tapping the theme already in use sends nothing.
        if (theme == null || theme.theme_id == currentThemeId) {
            return;
        }
        changeTheme(toyId, theme.theme_id, theme.name);
    }

    /**
     * 适配器
     */
    class ThemeAdapter extends ItemListAdapter<MsgEntity.ThemeInfo> {

        public ThemeAdapter(Context context, List<MsgEntity.ThemeInfo> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.ThemeInfo theme) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_theme_list, parent, false);
            }
            ImageView iconView = (ImageView) getChildView(convertView, R.id.id_item_img_theme_icon);
            TextView nameText = (TextView) getChildView(convertView, R.id.id_item_txt_name);
            ImageView checkView = (ImageView) getChildView(convertView, R.id.id_item_img_check);
            ImageView auditionView = (ImageView) getChildView(convertView, R.id.ivAudition);

            nameText.setText(theme.name);
            // A theme without an icon URL shows the default image, which also replaces a recycled
            // row's old icon.
            if (!TextUtils.isEmpty(theme.icon)) {
                ImageLoaderUtils.getInstance().displayImage(theme.icon, iconView);
            } else {
                iconView.setImageResource(R.drawable.icon_default_head);
            }
            // Only the row whose theme_id equals currentThemeId is checked.
            checkView.setImageResource(theme.theme_id == currentThemeId ? R.drawable.icon_day_check
                    : android.R.color.transparent);
            // MusicItemClickListener reads the row's index from the tag.
            auditionView.setTag(position);
            // A new listener is set on every bind; the tag, not the listener, tells which row was
            // pressed.
            auditionView.setOnClickListener(new MusicItemClickListener(FragToyTipsMusic.this));
            return convertView;
        }
    }
}
