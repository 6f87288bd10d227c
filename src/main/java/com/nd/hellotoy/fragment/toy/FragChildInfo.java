/*
 * Edits a toy's child profile (nickname, gender, birthday and avatar), either while binding a toy
 * or later from settings. initView reads the binding flag and the toy from the arguments built by
 * createArguments, falls back to the session's toy, and wires the rows and title buttons. initData
 * copies the toy's values into the fields and keeps the originals so hasChanges can spot unsaved
 * edits. Row clicks open pickers whose listeners receive this fragment. The title's right button
 * leads to validateAndSave, which sends every field through ItemApi.updateToy. In binding mode,
 * back is blocked and onDestroy posts a single refresh event.
 */
package com.nd.hellotoy.fragment.toy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.Events.AckEvent;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.location.LocationManager;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.ItemApi;

import java.io.File;

/**
 * 宝宝信息设置
 */
public class FragChildInfo extends BaseFragment implements View.OnClickListener {
    private static final boolean DEBUG_MODE = false;

    /** 绑定宝贝Key */
    private static final String IS_BINDING_KEY = "is_binding";

    /**
     * Argument key for the serialized toy. createArguments leaves it out when the toy is null, and
     * initView then falls back to the session toy.
     */
    private static final String TOY_ITEM_KEY = "toy_item";

    /**
     * Gender codes as stored in the toy's gender field. initData displays any value other than
     * these two as male.
     */
    private static final int GENDER_MALE = 1;

    private static final int GENDER_FEMALE = 2;

    /**
     * Originals are captured in initData and compared by hasChanges. With no toy they stay null
     * and 0.
     */
    private String originalNickname;

    private int originalGender;

    private String originalBirthday;

    /** 头像视图 */
    private ImageView avatarView;

    /** 头像行 */
    private View avatarRow;

    /** 昵称输入控件 */
    TextView nicknameText;

    /** 性别按钮 */
    private View sexRow;

    /** 生日行 */
    private View birthRow;

    /** 昵称行 */
    private View nicknameRow;

    /** 标题栏 */
    private CustomTitleView titleView;

    /** 性别输入控件 */
    TextView sexText;

    /** 生日输入控件 */
    TextView birthdayText;

    /** 是否为绑定环节 */
    boolean isBinding = false;

    /** 是否已提交通知绑定，避免重复发通知 */
    boolean hasNotifiedBound = false;

    /** 是否已设置头像 */
    boolean hasAvatar = false;

    /** 宝贝信息 */
    MsgEntity.Toy toy;

    /**
     * saveToy sends the current values of remark, height and weight with every update.
     */
    String remark;

    /** 性别 */
    int gender = GENDER_MALE;

    double height;

    double weight;

    String avatarPath;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_child_info;
    }

    @Override
    protected void initView(View parent, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read only when the binding key is present. A failed cast of the toy is
        // swallowed, which leaves toy null for the fallback below.
        if (getArguments() != null && getArguments().containsKey(IS_BINDING_KEY)) {
            try {
                isBinding = getArguments().getBoolean(IS_BINDING_KEY);
                toy = (MsgEntity.Toy) getArguments().getSerializable(TOY_ITEM_KEY);
            } catch (Exception e) {
            }
        }

        // The session toy may also be null. initData then takes its no-toy branch.
        if (toy == null) {
            toy = UserSession.getCurrentToy();
        }

        // 头像
        avatarRow = findView(R.id.rlToyAvatar);
        avatarView = (ImageView) findView(R.id.ivToyAvatar);

        // 昵称
        nicknameText = (TextView) findView(R.id.edNickname);
        // 性别
        sexRow = findView(R.id.rlSex);
        // 生日
        birthRow = findView(R.id.rlBirth);
        // 昵称
        nicknameRow = findView(R.id.rlNickname);

        sexRow.setOnClickListener(this);
        birthRow.setOnClickListener(this);
        nicknameRow.setOnClickListener(this);
        avatarRow.setOnClickListener(this);
        // 性别
        sexText = (TextView) findView(R.id.tvSex);
        // 生日
        birthdayText = (TextView) findView(R.id.tvBirth);

        // 标题
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle("设置宝宝信息");
        titleView.setTxtLeftClickListener(new ChildInfoBackClickListener(this));
        // Only the label differs between binding and editing. Both cases use the same right-button
        // listener.
        if (isBinding) {
            titleView.setTxtRightText(ResourceUtils.getString(R.string.Finished));
        } else {
            titleView.setTxtRightText("保存");
        }
        titleView.setTxtRightClickListener(new ChildInfoClickListener(this));

        // 对输入框做长度限制
        nicknameText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        // Hiding the left title button in binding mode matches onKeyDown, which swallows back
        // while binding.
        if (isBinding) {
            titleView.getTxtLeft().setVisibility(View.GONE);
        }
    }

    /**
     * A text edit counts only when the new text is non-empty and differs from the original, so
     * clearing a field is not a change. Gender is compared directly: with original 1 and current
     * 2, it is a change. With no toy the originals are null and 0, so any nickname counts and the
     * default gender 1 differs from 0.
     */
    private boolean hasChanges() {
        String name = nicknameText.getText().toString();
        boolean isNicknameChange = !TextUtils.isEmpty(name) && !name.equals(originalNickname);
        boolean isGenderChange = originalGender != gender;
        boolean isBirthChange = false;
        String birth = birthdayText.getText().toString();
        if (!TextUtils.isEmpty(birth)) {
            isBirthChange = !birth.equals(originalBirthday);
        }
        return isNicknameChange || isGenderChange || isBirthChange;
    }

    /**
     * Returns true when leaving may go ahead. With unsaved changes it shows a confirm dialog whose
     * callback gets this fragment, and returns false so the caller holds the leave.
     */
    final boolean confirmLeave() {
        if (hasChanges()) {
            TipsDialog tipsDialog = new TipsDialog(activity, new ChildInfoActionCallback(this));
            tipsDialog.show("提示", "您修改了儿童信息，但没有保存，确认退出?");
            return false;
        }
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // gender starts as the toy's value, so hasChanges reports no gender change until the user
        // picks another.
        if (toy != null) {
            originalNickname = toy.nickName;
            originalGender = toy.gender;
            originalBirthday = toy.birthday;
            gender = toy.gender;
            if (isBinding) {
            }
            // An empty toy nickname is prefilled with the user's nickname plus a suffix. Since the
            // original is empty, that prefill already counts as a change.
            if (!TextUtils.isEmpty(toy.nickName)) {
                nicknameText.setText(toy.nickName);
            } else {
                MsgEntity.User user = UserSession.getCurrentUser();
                if (user != null && !TextUtils.isEmpty(user.nickName)) {
                    nicknameText.setText(user.nickName + ResourceUtils.getString(R.string.whos_toy));
                }
            }
            // Values other than 1 and 2 are shown as male, but the gender field keeps the raw
            // value.
            if (toy.gender == GENDER_MALE) {
                sexText.setText(ResourceUtils.getString(R.string.Male));
            } else if (toy.gender == GENDER_FEMALE) {
                sexText.setText(ResourceUtils.getString(R.string.Female));
            } else {
                sexText.setText(ResourceUtils.getString(R.string.Male));
            }
            birthdayText.setText(toy.birthday);
            // A non-empty icon meets the avatar requirement that validateAndSave checks during
            // binding.
            if (!TextUtils.isEmpty(toy.icon)) {
                hasAvatar = true;
            }
        } else {
            // With no toy, the nickname is prefilled only outside binding, and male is shown only
            // when the user has a nickname.
            MsgEntity.User user = UserSession.getCurrentUser();
            if (user != null && !TextUtils.isEmpty(user.nickName)) {
                if (!isBinding) {
                    nicknameText.setText(user.nickName + ResourceUtils.getString(R.string.whos_toy));
                }
                sexText.setText(R.string.Male);
            }
        }

        // 请求位置
        LocationManager.getInstance().setListener(new LocationCallback(this));
        // Location is requested on every initData, and results go to LocationCallback with this
        // fragment.
        LocationManager.getInstance().start();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlToyAvatar:
            case R.id.ivToyAvatar:
                // Outside binding, only the group owner may change the avatar. During binding
                // anyone may pick one.
                if (!isBinding) {
                    if (!UserSession.isGroupOwner()) {
                        DimenUtils.showToast("只有群主才能修改头像哦");
                        return;
                    }
                }
                PopChoosePic.show(activity, new PhotoPickClickListener(this), new CameraPickClickListener(this));
                break;
            case R.id.rlNickname:
                showNicknameDialog();
                break;
            case R.id.rlSex:
                showSexDialog();
                break;
            case R.id.rlBirth:
                showBirthdayDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image handler gets the request code together with an ImagePickCallback bound to this
        // fragment and that same code.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new ImagePickCallback(this, requestCode));
    }

    /**
     * The upload runs only when the path is non-empty and the file exists. It goes through
     * IconManager with an ImageSendCallback for this fragment. Otherwise the send-failure toast is
     * shown.
     */
    void uploadAvatar(String path) {
        File file = new File(path);
        boolean isExist = file.exists();
        if (!TextUtils.isEmpty(path) && isExist) {
            IconManager.getInstance().downloadIcon(file, new ImageSendCallback(this));
        } else {
            DimenUtils.showToast(R.string.send_img_fail);
        }
    }

    private void showNicknameDialog() {
        GroupNameEditPopup dialog = new GroupNameEditPopup(activity, true, new NickNameCallback(this));
        // 16 characters is the same cap as the input filter on the nickname field. The editor
        // opens prefilled with the current text.
        dialog.setMaxLength(16);
        dialog.showEditor("修改宝贝昵称", "请输入宝贝昵称", nicknameText.getText().toString());
    }

    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Items are listed male then female, so the index chosen in GenderDialogListener is 0 for
        // male and 1 for female.
        String[] sexItems = { ResourceUtils.getString(R.string.Male), ResourceUtils.getString(R.string.Female) };
        builder.setItems(sexItems, new GenderDialogListener(this)).setTitle(R.string.select_sex);
        builder.show();
    }

    private void showBirthdayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DatePicker datePicker = new DatePicker(activity);
        // With the calendar view hidden, only the spinners show. The max date of now keeps future
        // birthdays from being picked. OK passes the picker itself to DatePickerDialogListener so
        // the date can be read.
        datePicker.setCalendarViewShown(false);
        datePicker.setMaxDate(System.currentTimeMillis());
        builder.setView(datePicker);
        builder.setPositiveButton(R.string.sure, new DatePickerDialogListener(this, datePicker));
        builder.setNegativeButton(R.string.cancel, new ChildInfoDialogListener(this));
        builder.setTitle(R.string.select_birthday);
        builder.show();
    }

    /**
     * Checks run in order: a bound toy, an avatar while binding, a nickname, then a birthday. The
     * first failure shows its toast and stops, so nothing is sent until all pass.
     */
    final void validateAndSave() {
        if (UserSession.getCurrentToyId() == 0) {
            ToastUtil.showToastRes(R.string.no_toy);
            return;
        }
        if (isBinding && !hasAvatar) {
            ToastUtil.showToast("请先设置宝贝的头像~");
            return;
        }
        if (TextUtils.isEmpty(nicknameText.getText())) {
            ToastUtil.showToastRes(R.string.PleaseEnterToyName);
            return;
        }
        if (TextUtils.isEmpty(birthdayText.getText())) {
            ToastUtil.showToastRes(R.string.PleaseEnterToyBirthday);
            return;
        }
        saveToy();
    }

    private void saveToy() {
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        // The loaded toy's own id takes priority over the session id, for example when a toy was
        // passed in for binding.
        long id = UserSession.getCurrentToyId();
        if (toy != null) {
            id = toy.toyId;
        }
        ItemApi.updateToy(id, nicknameText.getText().toString(), null, gender,
                birthdayText.getText().toString(), avatarPath, remark, height, weight, new ChildInfoUpdateCallback(this));
    }

    /**
     * Builds the arguments that initView reads. A null toy is omitted, so the screen then uses the
     * session toy.
     */
    public static Bundle createArguments(boolean isBinding, MsgEntity.Toy toy) {
        Bundle args = new Bundle();
        args.putBoolean(IS_BINDING_KEY, isBinding);
        if (toy != null) {
            args.putSerializable(TOY_ITEM_KEY, toy);
        }
        return args;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving a binding session posts one refresh event to FragToy. The flag is checked first
        // so that an event already posted isn't sent again.
        if (isBinding && !hasNotifiedBound) {
            FragToy.postRefreshEvent(new AckEvent());
            hasNotifiedBound = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while binding. Otherwise it is consumed when confirmLeave opens the
        // unsaved-changes dialog, and passed on when there is nothing to save.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBinding) { // 绑定页面，返回键不生效
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !confirmLeave()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
