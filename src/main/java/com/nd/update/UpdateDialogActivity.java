/*
 * Activity that shows either an update prompt or an already-latest notice, launched through show
 * or showAlreadyLatest, which pack their arguments into intent extras that onCreate reads back.
 * The update prompt keeps userRsp and parcelable from the extras, and DialogClickListener reads
 * the package-private button fields to tell which button was hit before reporting ok or cancel.
 * instance points at the most recently created activity so dismiss can close it from anywhere.
 * forceUpdate hides cancel and swallows back presses.
 */
package com.nd.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nd.base.ResourceUtils;
import com.nd.updater.res.UpdaterRes;

import java.io.Serializable;

public class UpdateDialogActivity extends Activity
{
	private static final String UPDATE_INTERVAL_KEY = "app_update_interval";

	/**
	 * Declared Serializable so show can put it in the Bundle with putSerializable; onOk and
	 * onCancel receive the parcelable the prompt was shown with.
	 */
	public abstract static class OnUserRsp implements Serializable
	{
		public abstract void onOk(Parcelable p);

		public abstract void onCancel(Parcelable p);
	}

	/**
	 * Assigned in onCreate; onDestroy leaves it as is, so dismiss acts on the last activity
	 * created.
	 */
	public static UpdateDialogActivity instance = null;
	private TextView contentView;
	Button okButton;
	Button cancelButton;
	private View wifiIndicator;
	View closeButton;
	private String content;
	/**
	 * Read from the "force_udate" extra; show and onCreate must use that exact key spelling.
	 */
	private boolean forceUpdate = false;
	OnUserRsp userRsp;
	Parcelable parcelable;

	/**
	 * already_installed relabels ok and hides the Wi-Fi hint, forceUpdate hides cancel, and
	 * pendingintent travels as "parcelable" to be handed back to userRsp. FLAG_ACTIVITY_NEW_TASK
	 * is what Android requires to start an activity from a non-activity context.
	 */
	public static void show(final boolean already_installed, final String content, final String title,
		   boolean forceUpdate, final Parcelable pendingintent, final OnUserRsp userRsp)
	{
		final Context ctx = ResourceUtils.getContext();
		Intent intent = new Intent(ctx, UpdateDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isinstall", already_installed);
		bundle.putBoolean("force_udate", forceUpdate);
		bundle.putString("content", content);
		bundle.putString("title", title);
		bundle.putSerializable("user_rsp", userRsp);
		bundle.putParcelable("parcelable", pendingintent);
		
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	public static void dismiss()
	{
		if (instance != null)
		{
			instance.finish();
		}
	}

	/**
	 * Sets the "showalreadylastest" flag directly on the intent and adds no user_rsp, so userRsp
	 * stays null and the buttons only close the activity.
	 */
	public static void showAlreadyLatest(final String content, final String title)
	{
		final Context ctx = ResourceUtils.getContext();
		Intent intent = new Intent(ctx, UpdateDialogActivity.class);
		intent.putExtra("showalreadylastest", true);
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		bundle.putString("title", title);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		instance = this;
		final Intent intent = getIntent();
		// Both launchers always add extras, so bundle is non-null on their path.
		final Bundle bundle = intent.getExtras();

		content = bundle.getString("content");
		// The already-latest launch has no such extra, so getBoolean gives false and back presses
		// still close that notice.
		forceUpdate = bundle.getBoolean("force_udate");
		String title = bundle.getString("title");

		if (intent.getBooleanExtra("showalreadylastest", false))
		{
			showLatestDialog(title, content);
		}
		else
		{

			boolean alreadyInstalled = bundle.getBoolean("isinstall");
			userRsp = (OnUserRsp) bundle.getSerializable("user_rsp");
			parcelable = bundle.getParcelable("parcelable");
			showUpdateDialog(alreadyInstalled, title, content);
		}

	}

	/**
	 * Inflates the notice layout, which has only ok and close, each wired to a listener that just
	 * finishes.
	 */
	private void showLatestDialog(String title, final String content)
	{

		int res = UpdaterRes.UpdaterLayoutRes.lib_updater_lattest_dlg;
		setContentView(res);

		// An empty title leaves the layout's own title text in place.
		if (!TextUtils.isEmpty(title))
		{
			TextView titleView = (TextView) findViewById(UpdaterRes.UpdaterIdRes.tv_title);
			titleView.setText(title);
		}

		contentView = (TextView) findViewById(UpdaterRes.UpdaterIdRes.update_content);
		okButton = (Button) findViewById(UpdaterRes.UpdaterIdRes.update_id_ok);
		closeButton = findViewById(UpdaterRes.UpdaterIdRes.update_id_close);
		okButton.setOnClickListener( new DialogOkListener(this) );
		closeButton.setOnClickListener(new DialogCloseListener(this));

		contentView.requestFocus();
		contentView.setText( content );
	}

	/**
	 * Created as a field initializer, so the shared listener exists before showUpdateDialog wires
	 * the three buttons to it.
	 */
	View.OnClickListener clickListener = new DialogClickListener(this);

	private void showUpdateDialog(boolean already_installed, String title, final String content)
	{

		int res = UpdaterRes.UpdaterLayoutRes.lib_updater_update_dialog;
		setContentView(res);

		if (!TextUtils.isEmpty(title))
		{
			TextView titleView = (TextView) findViewById(UpdaterRes.UpdaterIdRes.tv_title);
			titleView.setText(title);
		}

		contentView = (TextView) findViewById(UpdaterRes.UpdaterIdRes.update_content);
		okButton = (Button) findViewById(UpdaterRes.UpdaterIdRes.update_id_ok);
		cancelButton = (Button) findViewById(UpdaterRes.UpdaterIdRes.update_id_cancel);
		wifiIndicator = findViewById(UpdaterRes.UpdaterIdRes.update_wifi_indicator);
		closeButton = findViewById(UpdaterRes.UpdaterIdRes.update_id_close);

		// The Wi-Fi hint shows only when already_installed is false and Wi-Fi is not connected.
		if (!already_installed && (!isWifiConnected()) )
		{
			wifiIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			wifiIndicator.setVisibility(View.GONE);
		}

		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);

		contentView.requestFocus();
		contentView.setText( content );

		if (already_installed)
		{
			
			okButton.setText( "安装" );
		}

		// Only cancel is hidden; the close button stays and still reports onCancel through
		// DialogClickListener.
		if (forceUpdate)
		{
			cancelButton.setVisibility(View.GONE);
		}

		// Each time the update prompt appears, the value under app_update_interval is reset to 0.
		clearUpdateInterval();
	}

	/**
	 * With forceUpdate set, back does nothing; otherwise it reports onCancel and closes, but
	 * unlike the cancel button it records no ignore time.
	 */
	@Override
	public void onBackPressed()
	{
		if (!forceUpdate)
		{
			if (userRsp != null)
			{
				userRsp.onCancel(parcelable);
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}

	public static boolean isWifiConnected()
	{
		ConnectivityManager manager = (ConnectivityManager) ResourceUtils.getContext()
				   .getSystemService(Context.CONNECTIVITY_SERVICE);

		// A device with no Wi-Fi network info gives null here, which counts as not connected.
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		boolean connected = info != null && info.isConnected();
		return connected;
	}

	private void clearUpdateInterval()
	{
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext());
		SharedPreferences.Editor editor = pre.edit();
		editor.putLong(UPDATE_INTERVAL_KEY, 0);
		editor.commit();
	}

	@Override
	public void onWindowFocusChanged(boolean arg0)
	{
		super.onWindowFocusChanged(arg0);
	}

}
