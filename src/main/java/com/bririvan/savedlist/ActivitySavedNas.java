/*
 * Lists the strings passed in the "myapp" intent extra, one per row, using the platform's plain
 * text row layout.
 */
package com.bririvan.savedlist;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.spsoldier.R;

import java.util.ArrayList;

/**
 * 설치할 앱 목록 : 받은 "myapp" 문자열 목록을 보여준다.
 */
public class ActivitySavedNas extends ActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When redirectIfNoSession returns true, no layout is set and the list is never built.
		if(redirectIfNoSession(savedInstanceState)) return;
		setContentView(R.layout.activity_saved_nas);
		ArrayList<String> myapp = getIntent().getStringArrayListExtra("myapp");
		// A missing extra gives an empty list, so the adapter never gets null.
		if (myapp == null)
			myapp = new ArrayList<String>();
		ListView savedList = (ListView) findViewById(R.id.savedList);
		savedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myapp));
	}
}
