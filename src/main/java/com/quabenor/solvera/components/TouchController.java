/*
 * Shows the last sent and last received message in two headers, each with a relative date, a
 * status icon or missed marker, and a user color. The owner pushes message data through
 * updateSentMessage and updateReceivedMessage, and colors through the color setters, which all
 * repaint the headers via updateUsersColor. Taps on either button go to the single Listener.
 * setListener must be called before the first tap, because both click handlers call mListener
 * directly.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabenor.solvera.R;
import com.quabenor.solvera.c.r;
import com.quabenor.solvera.models.p;
import com.quabenor.solvera.models.q;

public class TouchController extends LinearLayout {

    /**
     * Always true here, so enable shows or hides the whole message view rather than dimming its
     * parts.
     */
    private static boolean HIDE_MODE = true;

    private Listener mListener;
    private LinearLayout mControllerView;
    private TextView mSentHeaderTextView;
    private TextView mReceivedHeaderTextView;
    private ImageView mSentStatusImageView;
    private ImageView mSentHeaderImageView;
    private MissedTouchImageView mReceivedHeaderImageView;
    private TextView mSentDateTextView;
    private TextView mReceivedDateTextView;

    private int mPairedUserColor;
    private int mUserColor;

    public TouchController(Context context) {
        super(context);
        init(context);
    }

    public TouchController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TouchController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_dashboard_controller, this);

        mControllerView = view.findViewById(R.id.view_messages);
        mSentDateTextView = view.findViewById(R.id.text_last_sent_date);
        mReceivedDateTextView = view.findViewById(R.id.text_last_received_date);
        mSentHeaderTextView = view.findViewById(R.id.text_header_last_sent);
        mReceivedHeaderTextView = view.findViewById(R.id.text_header_last_received);
        mSentHeaderImageView = view.findViewById(R.id.image_header_last_sent);
        mReceivedHeaderImageView = view.findViewById(R.id.image_header_last_received);
        mSentStatusImageView = view.findViewById(R.id.image_last_sent_status);

        // Both buttons report the same callback, so the listener cannot tell which one was tapped.
        view.findViewById(R.id.button_last_received).setOnClickListener(v -> mListener.onTouchControllerClickListener());
        view.findViewById(R.id.button_last_sent).setOnClickListener(v -> mListener.onTouchControllerClickListener());
    }

    public interface Listener {
        void onTouchControllerClickListener();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Passes the timestamp through r.convertUnixToTimeMillis, then formats it relative to now at
     * day resolution. Times older than one week switch to an absolute date, and the time of day is
     * appended.
     */
    private CharSequence getMessageDate(long messageTimestamp) {
        long currentTimeMillis = r.convertUnixToTimeMillis(messageTimestamp);
        CharSequence relativeDateTimeString = DateUtils.getRelativeDateTimeString(
                getContext(),
                currentTimeMillis,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS,
                0);
        return relativeDateTimeString;
    }

    /**
     * A null message hides the date and clears the missed marker. Status -1 sets the marker and 0
     * to 2 clear it. Any other status leaves the marker as it was, although the date is still
     * updated.
     */
    public void updateReceivedMessage(p message) {
        if (message == null) {
            mReceivedDateTextView.setVisibility(GONE);
            mReceivedHeaderImageView.setMissedTouch(false);
            return;
        }
        e.a.a_2.b("Message received with status:" + message.getStatus());
        mReceivedDateTextView.setText(getMessageDate(message.getReceivedTimestamp()));
        mReceivedDateTextView.setVisibility(VISIBLE);
        switch (message.getStatus()) {
            case -1:
                mReceivedHeaderImageView.setMissedTouch(true);
                break;
            case 0:
            case 1:
            case 2:
                mReceivedHeaderImageView.setMissedTouch(false);
                break;
            default:
                break;
        }
    }

    /**
     * Status 0, 1 and 2 select the sending, sent and seen icons. Any other status keeps the
     * previous icon visible. A null message hides both the date and the icon.
     */
    public void updateSentMessage(q message){
        if (message == null) {
            mSentStatusImageView.setVisibility(GONE);
            mSentDateTextView.setVisibility(GONE);
            return;
        }
        e.a.a_2.b("Message sent with status:" + message.getStatus());
        mSentDateTextView.setText(getMessageDate(message.getContent().getTimestamp()));
        mSentDateTextView.setVisibility(VISIBLE);
        mSentStatusImageView.setVisibility(VISIBLE);
        switch (message.getStatus()) {
            case 0:
                mSentStatusImageView.setImageResource(R.drawable.touch_controller_ic_sending);
                break;
            case 1:
                mSentStatusImageView.setImageResource(R.drawable.touch_controller_ic_sent);
                break;
            case 2:
                mSentStatusImageView.setImageResource(R.drawable.touch_controller_ic_seen);
                break;
            default:
                break;
        }
    }

    public void setUserColor(int color){
        mUserColor = color;
        updateUsersColor();
    }

    public void setPartnerColor(int color){
        mPairedUserColor = color;
        updateUsersColor();
    }

    /**
     * 0 is the no-partner value, which updateUsersColor replaces with the neutral color.
     */
    public void resetPartnerColor(){
        mPairedUserColor = 0;
        updateUsersColor();
    }

    /**
     * The sent side turns neutral when both colors match, so one user color is not shown on both
     * headers. The received side turns neutral when no partner color is set. With both colors at
     * 0, both sides use link_water.
     */
    private void updateUsersColor(){
        int usersSentColor = mUserColor;
        int usersReceivedColor = mPairedUserColor;
        if (mUserColor == mPairedUserColor){
            usersSentColor = getResources().getColor(R.color.link_water);
        }
        if (mPairedUserColor == 0){
            usersReceivedColor = getResources().getColor(R.color.link_water);
        }
        mReceivedHeaderTextView.setTextColor(usersReceivedColor);
        mReceivedHeaderImageView.setColorFilter(usersReceivedColor);
        mSentHeaderTextView.setTextColor(usersSentColor);
        mSentHeaderImageView.setColorFilter(usersSentColor);
    }

    /**
     * INVISIBLE keeps the controller's space in the layout, so surrounding views do not shift. The
     * other branch disables the view, fades the headers to 0.4 alpha and removes the dates and the
     * status icon.
     */
    public void enable(boolean enable) {
        if (HIDE_MODE) {
            mControllerView.setVisibility(enable ? VISIBLE : INVISIBLE);
        } else {
            mControllerView.setEnabled(enable);
            mReceivedHeaderTextView.setAlpha(enable ? 1.0f : 0.4f);
            mSentHeaderTextView.setAlpha(enable ? 1.0f : 0.4f);
            mReceivedDateTextView.setVisibility(enable ? VISIBLE :GONE);
            mSentDateTextView.setVisibility(enable ? VISIBLE :GONE);
            mSentStatusImageView.setVisibility(enable ? VISIBLE :GONE);
        }
    }
}
