/*
 * A chat input bar that switches between a voice mode, with a record button, and a text mode, with
 * an emoji-capable edit box, above a bottom area that holds either an emoji pager or a board with
 * gallery and photo buttons. init inflates the layout, loads the emoji list, routes every button
 * click through onClick and starts in voice mode. Each mode switch and board toggle first calls
 * notifyKeyBoardOp. Typed text leaves only through the send button to OnSendButtonClickListener.
 * Images are requested through ImageUtils with the fragment given to setFragmentContainer.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.cy.recorder.view.RecorderButton;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.EmojiViewPager.EmojiItem;
import com.nd.hellotoy.view.content.EmojiViewPager.OnEmojiDeleteClickListener;
import com.nd.hellotoy.view.content.EmojiViewPager.OnEmojiItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class IMSendBoard extends RelativeLayout implements View.OnClickListener, OnEmojiDeleteClickListener, OnEmojiItemClickListener {
	
	private View topLine;
	private RelativeLayout textInputLayout;
	private RelativeLayout leftButtonContainer;
	private ImageButton micButton;
	private ImageButton keyboardButton;
	private RelativeLayout msgContainer;
	private RelativeLayout textMsgContainer;
	private EmojiEdittext editText;
	private View lineBelowTextMsg;
	private ImageButton emojiButton;
	private RelativeLayout voiceMsgContainer;
	private RecorderButton recordButton;
	private RelativeLayout rightButtonContainer;
	private ImageButton moreButton;
	private Button sendButton;
	private View lineAboveBoard;
	private RelativeLayout bottomBoardContainer;
	private EmojiViewPager emojiPager;
	private RelativeLayout moreBoard;
	private ImageButton galleryButton;
	private ImageButton photoButton;

	private OnKeyBoardOpCallBack keyBoardOpCallBack;
	private OnSendButtonClickListener sendButtonClickListener;
	
	/**
	 * Filled once by loadEmojis during init and handed to emojiPager, so its order is the order
	 * the pager shows.
	 */
	private ArrayList<EmojiItem> emojiList = new ArrayList<EmojiItem>();
	/**
	 * Stays null until setFragmentContainer is called and is passed to ImageUtils as it is.
	 */
	private Fragment fragment = null;

	public IMSendBoard(Context context) {
		super(context);
		init();
	}

	public IMSendBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Walks the keys of the LinkedHashMap, so emojis keep the map's insertion order; each
	 * EmojiItem pairs the key text with the value mapped to it.
	 */
	private void loadEmojis(){
		LinkedHashMap<String, Integer> emojiMap = EmojiResourceMap.getMap();
		Set<String> emojiSet = emojiMap.keySet();
		for(String str:emojiSet){
			emojiList.add(new EmojiItem(str, emojiMap.get(str)));
		}
	}
	
	private void init() {
		// The layout must be inflated before any findViewById below, and loadEmojis must run
		// before emojiPager.setEmojis uses the list.
		LayoutInflater.from(getContext()).inflate(R.layout.view_im_send_board, this);
		loadEmojis();
		//view
		topLine = findViewById(R.id.vLineTop);
		textInputLayout = (RelativeLayout) findViewById(R.id.rlTextMsgInput);
		//? text mode : voice mode
		leftButtonContainer = (RelativeLayout) findViewById(R.id.rlLeftButtonContainer);
		//text mode -> voice mode button
		micButton = (ImageButton) findViewById(R.id.btMic);
		//voice mode -> text mode button
		keyboardButton = (ImageButton) findViewById(R.id.btKeyBoard);
		
		msgContainer = (RelativeLayout) findViewById(R.id.rlMsgContainer);
		//text mode container
		textMsgContainer = (RelativeLayout) findViewById(R.id.rlTextMsgContainer);
		editText = (EmojiEdittext) findViewById(R.id.editTextMsg);
		lineBelowTextMsg = findViewById(R.id.vLineBelowTextMsg);
		emojiButton = (ImageButton) findViewById(R.id.btEmoji);
		//voice mode container
		voiceMsgContainer = (RelativeLayout) findViewById(R.id.rlVoiceMsgContainer);
		//record button
		recordButton = (RecorderButton) findViewById(R.id.btRecord);
		
		rightButtonContainer = (RelativeLayout) findViewById(R.id.rlRightButtonContainer);
		moreButton = (ImageButton) findViewById(R.id.btMore);
		sendButton = (Button) findViewById(R.id.btSendMsg);
		
		lineAboveBoard = findViewById(R.id.vLineAboveBoard);
		bottomBoardContainer = (RelativeLayout) findViewById(R.id.rlBottomBoardContainer);
		emojiPager = (EmojiViewPager) findViewById(R.id.vBoardEmoji);
		moreBoard = (RelativeLayout) findViewById(R.id.vBoardMore);
		
		galleryButton = (ImageButton) findViewById(R.id.btGallery);
		photoButton = (ImageButton) findViewById(R.id.btPhoto);
		
		//event
		micButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		
		emojiPager.setEmojis(emojiList);
		emojiPager.setOnEmojiDeleteClickListener(this);
		emojiPager.setOnEmojiItemClickListener(this);
		
		// Field initializers run after super() returns and before the constructor body calls
		// init(), so textWatcher is already set here.
		editText.addTextChangedListener(textWatcher);
		editText.setOnClickListener(this);
		
		//default case
		showVoiceMode();
	}
	
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id; any id not listed is ignored.
		switch (view.getId()) {
		case R.id.btMic:
			showVoiceMode();
			break;
			
		case R.id.btKeyBoard:
			showTextMode();
			break;
			
		case R.id.btMore:
			toggleMoreBoard();
			break;
		
		case R.id.btEmoji:
			toggleEmojiBoard();
			break;
			
		case R.id.btSendMsg:
			// Without a listener the text stays in the box; with one, empty text is ignored, and
			// otherwise the box is cleared before onSend gets the captured string.
			if(sendButtonClickListener != null){
				String message = editText.getText().toString();
				if(!TextUtils.isEmpty(message)){
					editText.getText().clear();
					sendButtonClickListener.onSend(message);
				}
			}
			break;
			
		case R.id.btGallery:
			// Both picker buttons pass the context and the stored fragment to ImageUtils, then
			// close the bottom boards.
			ImageUtils.pickImage(getContext(), fragment);
			hideBottomBoards();
			break;
			
		case R.id.btPhoto:
			ImageUtils.takePhoto(getContext(), fragment);
			hideBottomBoards();
			break;
			
		case R.id.editTextMsg:
			// Tapping into the edit box closes the emoji and more boards.
			hideBottomBoards();
			break;
		}
	}
	
	/**
	 * The watcher is given this board.
	 */
	private TextWatcher textWatcher = new SendBoardTextWatcher(this);
	
	/**
	 * Voice mode always shows the more button and hides send, whatever text is in the box.
	 */
	private void showVoiceMode(){
		notifyKeyBoardOp();
		hideBottomBoards();
		textMsgContainer.setVisibility(View.GONE);
		voiceMsgContainer.setVisibility(View.VISIBLE);
		micButton.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike voice mode, the choice between send and more depends on the current text, through
	 * updateSendButton.
	 */
	private void showTextMode(){
		notifyKeyBoardOp();
		hideBottomBoards();
		textMsgContainer.setVisibility(View.VISIBLE);
		voiceMsgContainer.setVisibility(View.GONE);
		micButton.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.GONE);
		updateSendButton();
	}
	
	/**
	 * Package-private and final. After it runs exactly one of send and more is visible: send when
	 * there is text, more when the box is empty.
	 */
	final void updateSendButton(){
		if(!isInputEmpty()){
			sendButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.GONE);
		}else{
			sendButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The container is always made visible and the emoji pager hidden, then only the more board
	 * flips. A second tap hides the board but not the container; only hideBottomBoards hides the
	 * container.
	 */
	private void toggleMoreBoard(){
		notifyKeyBoardOp();
		bottomBoardContainer.setVisibility(View.VISIBLE);
		emojiPager.setVisibility(View.GONE);
		if(moreBoard.getVisibility() == View.GONE){
			moreBoard.setVisibility(View.VISIBLE);
		}else{
			moreBoard.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Mirrors toggleMoreBoard: the more board is hidden, and only the emoji pager flips.
	 */
	private void toggleEmojiBoard(){
		notifyKeyBoardOp();
		bottomBoardContainer.setVisibility(View.VISIBLE);
		moreBoard.setVisibility(View.GONE);
		if(emojiPager.getVisibility() == View.GONE){
			emojiPager.setVisibility(View.VISIBLE);
		}else{
			emojiPager.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Only onKeyBoardClose is ever called from this class; onKeyBoardOpen is never invoked here.
	 */
	private void notifyKeyBoardOp(){
		if(keyBoardOpCallBack != null){
			keyBoardOpCallBack.onKeyBoardClose();
		}
	}
	
	private void hideBottomBoards(){
		bottomBoardContainer.setVisibility(View.GONE);
		emojiPager.setVisibility(View.GONE);
		moreBoard.setVisibility(View.GONE);
	}
	
	/**
	 * TextUtils.isEmpty checks only for length zero, so text of just spaces counts as input and
	 * shows the send button.
	 */
	private boolean isInputEmpty(){
		return TextUtils.isEmpty(editText.getText().toString());
	}
	
	/**
	 * Exposes the record button so a caller can attach recording behaviour to it.
	 */
	public RecorderButton getRecordButton() {
		return recordButton;
	}
	
	@Override
	public void onEmojiDelete() {
		// Deletion is delegated to the edit box's own emoji-aware delete.
		editText.deleteEmoji();
	}
	
	@Override
	public void onEmojiItemClick(EmojiItem emoji) {
		// Inserts the emoji's text key, the same string that loadEmojis took from
		// EmojiResourceMap.
		editText.insertEmoji(emoji.text);
	}
	
	public interface OnKeyBoardOpCallBack{
		void onKeyBoardOpen();
		void onKeyBoardClose();
	}
	
	public void setOnKeyBoardOpCallBack(OnKeyBoardOpCallBack keyBoardOpCallBack) {
		this.keyBoardOpCallBack = keyBoardOpCallBack;
	}
	
	/**
	 * onSend receives the raw text as typed, untrimmed and never empty.
	 */
	public interface OnSendButtonClickListener{
		void onSend(String data);
	}
	
	public void setOnSendButtonClickListener(OnSendButtonClickListener sendButtonClickListener) {
		this.sendButtonClickListener = sendButtonClickListener;
	}
	
	public void setFragmentContainer(Fragment fragment){
		this.fragment = fragment;
	}
	
}
