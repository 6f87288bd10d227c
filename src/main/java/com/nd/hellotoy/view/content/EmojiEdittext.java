/*
 * Text field that runs set, pasted and inserted text through EmojiTextParser so emoji tags become
 * images of emojiWidth by emojiHeight. Paste is intercepted and inserted at the cursor by
 * insertEmoji, and deleteEmoji acts as a backspace that removes a whole bracketed tag when one
 * ends at the cursor.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

public class EmojiEdittext extends EditText {
  private int emojiWidth = 25;
  private int emojiHeight = 25;
  private String text = "";

  public EmojiEdittext(Context context) {
    super(context);
  }

  public EmojiEdittext(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setEmojiSize(int width, int height) {
    emojiWidth = width;
    emojiHeight = height;
  }

  @Override
  public boolean onTextContextMenuItem(int id) {
    boolean consumed = false;
    // Paste returns false after inserting, and super is never called for it, so the clipboard text
    // goes in only once.
    if (id == android.R.id.paste) {
      ClipboardManager clip = (ClipboardManager) getContext()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      if (clip != null && clip.getText() != null) {
        String body = clip.getText().toString();
        insertEmoji(body);
      }
    } else {
      consumed = super.onTextContextMenuItem(id);
    }
    return consumed;
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    CharSequence temp = EmojiTextParser.toSpannable(getContext(), text.toString(), emojiWidth,
        emojiHeight);
    super.setText(temp, type);
  }

  public void insertEmoji(CharSequence text) {

    final SpannableString temp = EmojiTextParser.toSpannable(getContext(), text.toString(),
        emojiWidth, emojiHeight);

    Editable editable = getEditableText();
    int index = getSelectionStart();
    // No cursor (-1) or a cursor at or past the end appends; index 5 in five characters of text
    // appends.
    if (index < 0 || index >= editable.length()) {
      editable.append(temp);
    } else {
      editable.insert(index, temp);
    }
  }

  public void deleteEmoji() {
    String oldText = getText().toString();
    if (!TextUtils.isEmpty(oldText)) {
      Editable editable = getEditableText();
      int delPos = getSelectionEnd();
      // A cursor at 0 has nothing to its left to delete.
      if(delPos!=0) {
    	  String text = oldText.substring(0,delPos);
	      // Searches only the text before the cursor for brackets holding one to three non-space
	      // characters.
	      ArrayList<ArrayList<EmojiTextParser.EmojiMatch>> groupcontents = EmojiTextParser.findGroups("(\\[\\S{1,3}\\])", text);
	      EmojiTextParser.EmojiMatch last = null;
	      int tailoffset = -1;
	      if (groupcontents.size() != 0) {
	        ArrayList<EmojiTextParser.EmojiMatch> itemlist = groupcontents.get(groupcontents.size()-1);
	        if (itemlist.size() != 0) {
	          last = itemlist.get(itemlist.size()-1);
	          // Only the last entry of the last group counts, and only if it ends exactly at the
	          // cursor; for "hi[ab]" with the cursor at 6, a tag spanning 2 to 6 qualifies.
	          tailoffset = last.end == text.length() ? last.end : -1;
	        }
	      }
	      int index = delPos;
	      // an emoji tag right before the cursor is removed as a whole
	      if (tailoffset != -1) {
	        index = last.start;
	        editable.delete(last.start, last.end);
	      } else {
	        // Otherwise one character left of the cursor is removed and the cursor moves back by
	        // one.
	        index = delPos-1;
	        editable.delete(index , delPos);
	      }
	      setSelection(index);
      }
    }
  }
}
