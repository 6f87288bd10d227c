/*
 * Newer settings screen for the current toy. initView wires every row and puts a
 * NightModeCheckedListener on the night mode CheckBox. initData queries the night mode setting and
 * hides owner-only rows. The setting lives in nightModeTime as a comma-separated string of two
 * times and a status. It is loaded by queryNightMode, shown by applyNightModeTime, passed to
 * FragToyNightMode in a Bundle and read back in onActivityResult. updateNightMode sends changes
 * with a NightModeSetCallback2. Before a programmatic setChecked, suppressCheckChangeTemporarily
 * raises a flag that isCheckChangeSuppressed reports.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.fragment.friend.FragFellowList;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.hellotoy.view.content.ToyNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.File;

/**
 * Newer settings screen. Rows that need UserSession.isGroupOwner() are hidden rather than toasted. Night mode
 * state is read from the server and edited through a result page.
 */
public class FragToySettingNew extends BaseFragment implements View.OnClickListener {
  /**
   * These are the request codes of the two pages opened for a result. onActivityResult treats any
   * other code as a picture result.
   */
  private static final int REQUEST_CODE_NIGHT_MODE = 1000;
  private static final int REQUEST_CODE_CHILD_INFO = 1001;

  /**
   * The same key is used in both directions: the current string goes to FragToyNightMode under it,
   * and the edited string comes back in the result Intent under it.
   */
  public static final String NIGHT_MODE_TIME_KEY = "night_mode_time";
  
  private CustomTitleView titleView;
  private RelativeLayout alarmLayout;
  private RelativeLayout tipsMusicLayout;
  private RelativeLayout wifiLayout;
  private RelativeLayout configLayout;
  private RelativeLayout switchModeLayout;
  private RelativeLayout nightModeLayout;
  private RelativeLayout hardwareVersionLayout;
  
  private Button unbindButton;
  private RelativeLayout toyAvatarLayout;

  private ToyHeadImageView toyAvatarView;
  private TextView toyNameView;
  private RelativeLayout friendLayout;
  private RelativeLayout childInfoLayout;
  private TextView childNameView;

  private RelativeLayout qrCodeLayout;
  private TextView toyIdView;

  TextView nightModeTimeView;
  CheckBox nightModeCheck;
  /**
   * Raised by suppressCheckChangeTemporarily just before applyNightModeTime calls setChecked, and
   * read through isCheckChangeSuppressed.
   */
  boolean suppressCheckChange = false;
  /**
   * Starts at the same default that applyNightModeTime restores for an empty value. The night mode
   * page therefore gets a full string even before any server reply, and when the toy id is 0 and
   * no query runs.
   */
  private String nightModeTime = "21:00,7:00,off";

  
  @Override
  protected int getLayoutId2() {
    return R.layout.frag_toy_setting_new;
  }

  @Override
  protected void initView(View rootView, LayoutInflater inflater,	ViewGroup container, Bundle savedInstanceState) {
    toyAvatarLayout = (RelativeLayout) findView(R.id.rlToyAvatar);
    toyIdView = (TextView) findView(R.id.tvToyId);
    nightModeTimeView = (TextView) findView(R.id.tvNightModeTime);
    nightModeCheck = (CheckBox) findView(R.id.cbNightMode);
    titleView = (CustomTitleView) findView(R.id.vTitle);
    alarmLayout = (RelativeLayout) findView(R.id.rlAlarm);
    tipsMusicLayout = (RelativeLayout) findView(R.id.rlTipsMusic);
    wifiLayout = (RelativeLayout) findView(R.id.rlWifi);
    configLayout = (RelativeLayout) findView(R.id.rlConfig);
    switchModeLayout = (RelativeLayout) findView(R.id.rlSwitchMode);
    nightModeLayout = (RelativeLayout) findView(R.id.rlNightMode);
    hardwareVersionLayout = (RelativeLayout) findView(R.id.rlHardwareVersion);
    unbindButton = (Button) findView(R.id.btnUnbind);
    toyAvatarView = (ToyHeadImageView) findView(R.id.ivToyAvatar);
    childInfoLayout = (RelativeLayout) findView(R.id.rlChildInfo);
    childNameView = (TextView) findView(R.id.tvChindName);
    toyNameView = (TextView) findView(R.id.tvToyAvatar);
    qrCodeLayout = (RelativeLayout) findView(R.id.rlToyQrCode);
    friendLayout = (RelativeLayout) findView(R.id.rlFriend);
    
    toyAvatarLayout.setOnClickListener(this);
    alarmLayout.setOnClickListener(this);
    tipsMusicLayout.setOnClickListener(this);
    wifiLayout.setOnClickListener(this);
    configLayout.setOnClickListener(this);
    hardwareVersionLayout.setOnClickListener(this);
    unbindButton.setOnClickListener(this);
    nightModeLayout.setOnClickListener(this);
    switchModeLayout.setOnClickListener(this);
    childInfoLayout.setOnClickListener(this);
    qrCodeLayout.setOnClickListener(this);
    friendLayout.setOnClickListener(this);
    
    // Attached once here. Android also fires it for setChecked calls made in code, which is why
    // applyNightModeTime raises suppressCheckChange first.
    nightModeCheck.setOnCheckedChangeListener(new NightModeCheckedListener(this));

    titleView.setTitle(R.string.ToysSetting);
  }
  
  /**
   * 向服务器提交请求，修改夜间模式设置
   */
  void updateNightMode(long toyId, String status, String time) {
    // A loading indicator is shown before the request. The time is also given to
    // NightModeSetCallback2 along with this fragment, so the reply handler holds the value that
    // was sent.
    showLoading(ResourceUtils.getString(R.string.update_setting));
    ToyApi.ItemApi.searchToyItems(toyId, status, time, new NightModeSetCallback2(this, time));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    long toyId = UserSession.getCurrentToyId();
    // The query runs before the owner check, so non-owners also load the setting even though the
    // night mode row is then hidden.
    queryNightMode(toyId);

    // When UserSession.isGroupOwner() is false, owner-only rows and their divider lines are hidden. The arrow
    // drawables are stripped from the name texts.
    if (!UserSession.isGroupOwner()) {
      childInfoLayout.setVisibility(View.GONE);
      alarmLayout.setVisibility(View.GONE);
      nightModeLayout.setVisibility(View.GONE);
      tipsMusicLayout.setVisibility(View.GONE);
      hardwareVersionLayout.setVisibility(View.GONE);
      unbindButton.setVisibility(View.GONE);

      findView(R.id.childLine).setVisibility(View.GONE);
      findView(R.id.alarmLine).setVisibility(View.GONE);
      findView(R.id.nightModeLine).setVisibility(View.GONE);
      findView(R.id.tipMuiscLine).setVisibility(View.GONE);

      toyNameView.setCompoundDrawables(null, null, null, null);
      childNameView.setCompoundDrawables(null, null, null, null);
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    refreshToy();
  }

  @Override
  public void onClick(View v) {
    Bundle bundle;
    switch (v.getId()) {
    case R.id.rlToyAvatar:
      if (UserSession.isGroupOwner()) {
        // When UserSession.isGroupOwner() is false, tapping the avatar row does nothing, with no toast.
        PopChoosePic.show(activity, new ChooseBackgroundClickListener2(this), new TakePhotoClickListener2(this));
      }
      break;
    case R.id.rlChildInfo:
      // Opened for a result with REQUEST_CODE_CHILD_INFO. onActivityResult ignores that code, so
      // such results never reach ImageUtils. The flags value -1 is passed unchanged.
      startFragmentForResultWithFlags(FragChildInfo.class, null, REQUEST_CODE_CHILD_INFO, -1);
      break;
    case R.id.rlHardwareVersion:
      startFragment(FragToyRomVersion.class);
      break;
    case R.id.rlFriend:
      // Unlike FragToySetting, the friend row always opens FragFellowList and is never hidden.
      startFragment(FragFellowList.class);
      break;
    case R.id.btnUnbind:
      // No owner check here; initData hides the button for non-owners.
      showUnbindDialog();
      break;
    case R.id.rlToyQrCode:
      startFragment(FragQrShowToyInfo.class, FragQrShowToyInfo.createArguments(UserSession.getCurrentToy()));
      break;
    case R.id.rlWifi:
      startFragment(FragToyConfigStep1.class, FragToyConfigStep1.createArguments(FragToyConfigStep2.ActionType.UPDATE_CONFIG));  
      break;
    case R.id.rlConfig:
      startFragment(FragToyChangeSetting.class);
      break;
    case R.id.rlSwitchMode:
      startFragment(FragToySwitchMode.class);
      break;
    case R.id.rlAlarm:
      startFragment(FragToyAlarmList.class);
      break;
    case R.id.rlNightMode:
      // move to night mode page, and start for-result
      bundle = new Bundle();
      // The page receives the latest string: the default "21:00,7:00,off" until a server or result
      // value has been applied.
      bundle.putString(NIGHT_MODE_TIME_KEY, nightModeTime);
      startFragmentForResultWithFlags(FragToyNightMode.class, 
          bundle, REQUEST_CODE_NIGHT_MODE, -1);
      break;
    case R.id.rlTipsMusic:
      startFragment(FragToyTipsMusic.class);
      break;
    default:
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_NIGHT_MODE) {
      // Only result code 125 is applied. Any other result for the night mode page leaves
      // nightModeTime as it was.
      if (resultCode == 125) {
        // set time returned
        String timeSetting = data.getStringExtra(NIGHT_MODE_TIME_KEY);  // format: "9:00,8:30,on"
        applyNightModeTime(timeSetting);
      }
      
    } else if(requestCode != REQUEST_CODE_CHILD_INFO) {
      // Every request code other than the two page codes is treated as a picture result and
      // passed, with its code, to PicResultCallback2.
      ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new PicResultCallback2(this, requestCode));
    }
  }
  
  /**
   * 从服务器获取绘本信息
   */
  private void refreshToy() {
    // Runs on every onResume. The reply is handled by GroupDetailCallback2, which is given this
    // fragment.
    ToyApi.AlbumApi.listAlbumCategories(new GroupDetailCallback2(this));
  }

  /**
   * 绑定绘本
   */
  void showToy(MsgEntity.Toy toy) {
    // Unlike FragToySetting, no view here shows the nickname directly; it goes only through
    // ToyNameTextView.post. The id is shown as decimal text, so 1024 becomes "1024".
    if (toy == null) {
      return;
    }
    ToyHeadImageView.post(toy.icon);
    ToyNameTextView.post(toy.nickName);
    toyIdView.setText("" + toy.toyId);
  }

  void uploadAvatar(String path) {
    File file = new File(path);
    // An empty path or a file that does not exist shows the send_img_fail toast and uploads
    // nothing.
    if (TextUtils.isEmpty(path) || !file.exists()) {
      DimenUtils.showToast(R.string.send_img_fail);
      return;
    }
    IconManager.getInstance().downloadIcon(file, new ImageUploadCallback2(this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
  
  // handler for unbinding toy
  private void showUnbindDialog() {
    final long toyId = UserSession.getCurrentToyId();
    // 0 is the id removeToyById stores when it clears the current toy; no dialog opens for it.
    if (toyId == 0L) {
      return;
    }
    // The id is read once and fixed in UnbindItemListener2 when the dialog is built.
    TipsDialog dialog = new TipsDialog(activity, new UnbindItemListener2(this, toyId));
    String tip = ResourceUtils.getString(R.string.SureUnbindToy);
    dialog.setButtonsEnabled(true);
    dialog.show(ResourceUtils.getString(R.string.Unbind_toy), tip);
  }

  /**
   * 从服务器查询当前设置, 用来恢复夜间模式
   */
  private void queryNightMode(long toyId) {
    // With toy id 0 no query is sent, and nightModeTime keeps its default.
    if (toyId != 0L) {
      // The query asks for the "nightMode" key. NightModeCallback receives this fragment.
      ToyApi.ItemApi.listToyComments(toyId, "nightMode", new NightModeCallback(this));
    }
  }
  
  /**
   * 使用指定的时间, 在UI中显示夜间模式
   */
  void applyNightModeTime(String timeSetting) {
    // An empty or null value resets everything to defaults: the stored string "21:00,7:00,off",
    // the shown range "21:00-07:00", and an unchecked box.
    if (TextUtils.isEmpty(timeSetting)) {
      nightModeTime = "21:00,7:00,off";
      nightModeTimeView.setText("21:00-07:00");
      // The flag goes up before setChecked because setChecked fires NightModeCheckedListener at
      // once. Any code that checks isCheckChangeSuppressed during that call sees true.
      suppressCheckChangeTemporarily();
      nightModeCheck.setChecked(false);
      
    } else {
      nightModeTime = timeSetting;
      // parse time
      int l = nightModeTime.length();
      // The split is at the last comma, so the value needs at least one comma. In "9:00,8:30,on"
      // the last comma is at index 9, which gives t1 "9:00,8:30" and t2 "on".
      int p = nightModeTime.lastIndexOf(',');
      final String t1 = nightModeTime.substring(0, p);
      final String t2 = nightModeTime.substring(p+1, l);
      // This branch sets no views itself. runOnUiThread runs DndSettingRunnable at once when
      // already on the UI thread, and otherwise queues it.
      activity.runOnUiThread(new DndSettingRunnable(this, t1, t2));
    }
  }
  
  final boolean isCheckChangeSuppressed() {
    return suppressCheckChange;
  }
  
  /**
   * 在一段时间内禁用CheckBox的OnCheckedChangeListener
   */
  final void suppressCheckChangeTemporarily() {
    // The flag rises at once, and NightModeResetRunnable is posted 1000 ms later. Each call posts
    // its own runnable, so two calls within one second schedule two.
    suppressCheckChange = true;
    ResourceUtils.postDelayed(new NightModeResetRunnable(this), 1000L);
}
  
  /**
   * 将指定的toy设置记录清除
   */
  void removeToyById(long toyId) {
    MsgEntity.GroupDetial gd = UserSession.getGroupDetail();
    // Clearing the id first means it stays 0 when there is no group detail, no toy list, or no toy
    // left after removal.
    UserSession.setCurrentToyId(0L);
    if (gd != null && gd.toyList != null) {
      try {
        for (MsgEntity.Toy toy : gd.toyList) {
          if (toy.toyId == toyId) {
            // Leaving the loop right after remove stops the for-each iterator from advancing over
            // the modified list. Saving happens only on a match.
            gd.toyList.remove(toy);
            UserSession.saveGroupDetail(gd);
            break;
          }
        }
        // Example: with ids [3, 8], removing 8 leaves [3] and makes 3 current. An id that is
        // absent changes nothing in the list but still makes the first toy current. An exception
        // here is caught and dropped.
        if (gd.toyList.size() > 0) {
          UserSession.setCurrentToyId(gd.toyList.get(0).toyId);
        }
      } catch (Exception e) {
      }
    }
  }

}
