/*
 * Fragment that inflates frag_toy_main, attaches one shared ShortcutClickListener to six shortcut
 * views, and swaps the status image according to StatusMode. The listener calls back into this
 * fragment, which then shows a single-entry PopListItems menu. Each menu's own listener either
 * switches the toy mode or opens the alarm list through this owner.
 */
package com.nd.hellotoy.fzx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.toy.StatusMode;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.view.pop.PopListItems;

import java.util.ArrayList;
import java.util.List;

public class FragToyFzx extends FragToy implements View.OnClickListener {

    private static final int[] MODES = {0, 1, 2, 9, 6, 7, 8};

    View shortcutTalk, shortcutRobot, shortcutStory, shortcutMusic, shortcutChangeVoice, shortcutAlarm;

    /**
     * Created at construction, before initView runs, so the single instance is ready to attach. It
     * holds this fragment and identifies the clicked view by comparing it against the shortcut
     * fields.
     */
    private View.OnClickListener clickListener = new ShortcutClickListener(this);

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_main;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();

        // These fields must be assigned before any click, because ShortcutClickListener matches
        // the clicked View against them by reference.
        shortcutTalk = findView(R.id.shortcutTalk);
        shortcutRobot = findView(R.id.shortcutRobot);
        shortcutStory = findView(R.id.shortcutStory);
        shortcutMusic = findView(R.id.shortcutMusic);
        shortcutChangeVoice = findView(R.id.shortcutChangeVoice);
        shortcutAlarm = findView(R.id.shortcutAlarm);

        shortcutTalk.setOnClickListener(clickListener);
        shortcutRobot.setOnClickListener(clickListener);
        shortcutStory.setOnClickListener(clickListener);
        shortcutMusic.setOnClickListener(clickListener);
        shortcutChangeVoice.setOnClickListener(clickListener);
        shortcutAlarm.setOnClickListener(clickListener);
    }

    @Override
    protected void setStatusIcon(StatusMode mode) {
        // Three images cover the modes: talk for TALK, FELLOW and WHISPER; music for PLAY_MEDIA,
        // PLAY_STORY and CHANGE_VOICE; sleep for OFFLINE, SLEEP and any other mode. BIND_TOY
        // leaves the current image unchanged.
        switch (mode) {
        case BIND_TOY:
            break;
        case OFFLINE:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_sleep);
            break;
        case PLAY_MEDIA:
        case PLAY_STORY:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_music);
            break;
        case TALK:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_talk);
            break;
        case SLEEP:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_sleep);
            break;
        case FELLOW:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_talk);
            break;
        case CHANGE_VOICE:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_music);
            break;
        case WHISPER:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_talk);
            break;
        default:
            toyStatusImage.setImageResource(R.drawable.fzx_toy_main_sleep);
            break;
        }
    }

    @Override
    public void showErrorView() {
        // Errors reuse the sleep image that is also shown for OFFLINE.
        toyStatusImage.setImageResource(R.drawable.fzx_toy_main_sleep);
    }

    /**
     * Reached from the alarm shortcut. The single entry sits at position 0, which
     * AlarmMenuListener maps to opening the alarm list.
     */
    protected void startMusicAnimation() {
        // Prompt "设置闹钟"
        PopListItems menu = new PopListItems(activity, new AlarmMenuListener(this));
        List<String> items = new ArrayList<String>();
        items.add("设置闹钟");
        menu.addItems(items);
        menu.show();
    }

    /**
     * Reached from the music shortcut; MusicMenuListener turns position 0 into a switch to mode 1.
     */
    protected void stopMusicAnimation() {
        // Prompt "切换至音乐模式"
        PopListItems menu = new PopListItems(activity, new MusicMenuListener(this));
        List<String> items = new ArrayList<String>();
        items.add("切换至音乐模式");
        menu.addItems(items);
        menu.show();
    }

    /**
     * Reached from the story shortcut; StoryMenuListener turns position 0 into a switch to mode 0.
     */
    protected void openPlayMediaPage() {
        // Prompt "切换至故事模式"
        PopListItems menu = new PopListItems(activity, new StoryMenuListener(this));
        List<String> items = new ArrayList<String>();
        items.add("切换至故事模式");
        menu.addItems(items);
        menu.show();
    }
}
