/*
 * Read-only counterpart of the emoji edit field: each setText is converted through
 * EmojiTextParser, with null treated as empty. The XML constructors set the inflated text again so
 * tags written in layout attributes are converted too.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

  private int emojiWidth = 25;
  private int emojiHeight = 25;

  public EmojiTextView(Context context) {
    super(context);
  }

  public EmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText(getText());
  }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setText(getText());
  }

  /**
   * New sizes affect only later setText calls; text already shown keeps its images.
   */
  public void setEmojiSize(int width, int height) {
    emojiWidth = width;
    emojiHeight = height;
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    if (text == null) {
      text = "";
    }
    CharSequence temp = EmojiTextParser.toSpannable(getContext(), text.toString(),
        emojiWidth, emojiHeight);
    super.setText(temp, type);
  }

}
