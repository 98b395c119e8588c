/*
 * Runs the fifth mission, a ten-card game in which cards must be opened in ascending order of the
 * digits assigned to them. start inflates the layout, resets the counter and the open flags, and
 * asks the game activity for the mission data. listStart then gives each card one digit of the
 * server string as its tag. onClick opens a card once, shows its face, and either advances the
 * expected digit or fails the mission; the match that moves the counter past 9 completes it.
 */
package com.bririvan.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririvan.spsoldier.R;

/**
 * 미션5 화면 : 카드를 태그 번호 순서(0~9)대로 누르면 미션완료, 순서가 틀리면 미션실패
 * 
 * @category 미션화면 객체 Mission5Screen
 * 
 * 
 */
public final class Mission5Screen implements View.OnClickListener, MissionConstants {
	Context context;
	private MissionManager manager;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View view;

	private TextView card0View;
	private TextView card1View;
	private TextView card2View;
	private TextView card3View;
	private TextView card4View;
	private TextView card5View;
	private TextView card6View;
	private TextView card7View;
	private TextView card8View;
	private TextView card9View;

	/**
	 * One flag per card, so a second tap on an opened card is ignored; start clears them all.
	 */
	private boolean card0Opened;
	private boolean card1Opened;
	private boolean card2Opened;
	private boolean card3Opened;
	private boolean card4Opened;
	private boolean card5Opened;
	private boolean card6Opened;
	private boolean card7Opened;
	private boolean card8Opened;
	private boolean card9Opened;

	private com.bririvan.util.AppState userData;
	/**
	 * Next digit expected, starting at 0; each match increments it and reaching 10 completes the
	 * mission.
	 */
	private int matchCount;

	public Mission5Screen(MissionManager manager, Context context) {
		matchCount = 0;
		this.context = context;
		this.manager = manager;
		userData = com.bririvan.util.AppState.getInstance(context);
	}

	/**
	 * 서버에서 받은 숫자열의 각 자리를 카드 태그로 셋팅
	 * 
	 * @param numStr
	 */
	public void listStart(String numStr) {
		// numStr needs at least ten characters, each a decimal digit, or subSequence or
		// Integer.valueOf throws; character i becomes the tag of card i.
		card0View.setTag(Integer.valueOf(numStr.subSequence(0, 1).toString()));
		card1View.setTag(Integer.valueOf(numStr.subSequence(1, 2).toString()));
		card2View.setTag(Integer.valueOf(numStr.subSequence(2, 3).toString()));
		card3View.setTag(Integer.valueOf(numStr.subSequence(3, 4).toString()));
		card4View.setTag(Integer.valueOf(numStr.subSequence(4, 5).toString()));
		card5View.setTag(Integer.valueOf(numStr.subSequence(5, 6).toString()));
		card6View.setTag(Integer.valueOf(numStr.subSequence(6, 7).toString()));
		card7View.setTag(Integer.valueOf(numStr.subSequence(7, 8).toString()));
		card8View.setTag(Integer.valueOf(numStr.subSequence(8, 9).toString()));
		card9View.setTag(Integer.valueOf(numStr.subSequence(9, 10).toString()));
	}

	public void start() {
		layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);

		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission5, null);
		layout.removeAllViews();
		layout.addView(view);

		// The counter and open flags are reset so that each start begins a fresh round.
		matchCount = 0;
		card0View = (TextView) view.findViewById(R.id.card0);
		card0View.setOnClickListener(this);
		card0Opened = false;
		card1View = (TextView) view.findViewById(R.id.card1);
		card1View.setOnClickListener(this);
		card1Opened = false;
		card2View = (TextView) view.findViewById(R.id.card2);
		card2View.setOnClickListener(this);
		card2Opened = false;
		card3View = (TextView) view.findViewById(R.id.card3);
		card3View.setOnClickListener(this);
		card3Opened = false;
		card4View = (TextView) view.findViewById(R.id.card4);
		card4View.setOnClickListener(this);
		card4Opened = false;
		card5View = (TextView) view.findViewById(R.id.card5);
		card5View.setOnClickListener(this);
		card5Opened = false;
		card6View = (TextView) view.findViewById(R.id.card6);
		card6View.setOnClickListener(this);
		card6Opened = false;
		card7View = (TextView) view.findViewById(R.id.card7);
		card7View.setOnClickListener(this);
		card7Opened = false;
		card8View = (TextView) view.findViewById(R.id.card8);
		card8View.setOnClickListener(this);
		card8Opened = false;
		card9View = (TextView) view.findViewById(R.id.card9);
		card9View.setOnClickListener(this);
		card9Opened = false;

		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		((ActivityGame) context).getMission5();

		// The dropout button gets its own listener, as onClick here treats every click as a card.
		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new Mission5DropoutClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// An opened card returns early, so its digit is never counted twice.
		if (v.equals(card0View)) {
			if (card0Opened) {
				return;
			}
			card0Opened = true;
		} else if (v.equals(card1View)) {
			if (card1Opened) {
				return;
			}
			card1Opened = true;
		} else if (v.equals(card2View)) {
			if (card2Opened) {
				return;
			}
			card2Opened = true;
		} else if (v.equals(card3View)) {
			if (card3Opened) {
				return;
			}
			card3Opened = true;
		} else if (v.equals(card4View)) {
			if (card4Opened) {
				return;
			}
			card4Opened = true;
		} else if (v.equals(card5View)) {
			if (card5Opened) {
				return;
			}
			card5Opened = true;
		} else if (v.equals(card6View)) {
			if (card6Opened) {
				return;
			}
			card6Opened = true;
		} else if (v.equals(card7View)) {
			if (card7Opened) {
				return;
			}
			card7Opened = true;
		} else if (v.equals(card8View)) {
			if (card8Opened) {
				return;
			}
			card8Opened = true;
		} else if (v.equals(card9View)) {
			if (card9Opened) {
				return;
			}
			card9Opened = true;
		}
		// Only card views register this listener, so the cast to TextView holds.
		TextView cardView = (TextView) v;
		// listStart must have run before any card is tapped, since the tag is unboxed to int here.
		int cardIndex = (Integer) cardView.getTag();

		// Shows the face drawable for the card's digit; a tag outside 0 to 9 leaves the background
		// unchanged.
		if (cardIndex == 0) {
			cardView.setBackgroundResource(R.drawable.card0);
		} else if (cardIndex == 1) {
			cardView.setBackgroundResource(R.drawable.card1);
		} else if (cardIndex == 2) {
			cardView.setBackgroundResource(R.drawable.card2);
		} else if (cardIndex == 3) {
			cardView.setBackgroundResource(R.drawable.card3);
		} else if (cardIndex == 4) {
			cardView.setBackgroundResource(R.drawable.card4);
		} else if (cardIndex == 5) {
			cardView.setBackgroundResource(R.drawable.card5);
		} else if (cardIndex == 6) {
			cardView.setBackgroundResource(R.drawable.card6);
		} else if (cardIndex == 7) {
			cardView.setBackgroundResource(R.drawable.card7);
		} else if (cardIndex == 8) {
			cardView.setBackgroundResource(R.drawable.card8);
		} else if (cardIndex == 9) {
			cardView.setBackgroundResource(R.drawable.card9);
		}
		
		
		// Example: cards tagged 0, 1 and 2 tapped in that order move the counter from 0 to 3;
		// tapping a card tagged 5 while 3 is expected fails the mission after a one-second pause.
		if(matchCount == cardIndex){
			matchCount++;
			// Once the card tagged 9 matches, the counter is 10 and the mission is marked
			// complete.
			if(matchCount>9){
				((ActivityGame) context).setMissionCom();
			}
		}else{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			((ActivityGame) context).setMissionFail();
		}
	}

	public void onDestroy() {

	}

	public void onResume() {

	}
}
