package com.zenrilix.doctorapp.im.history;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrilix.common.ui.titlebar.TitleBar;

/**
 * The chat history of a conversation ("chatInfo", or its id as "fromId"). Smallest form for the web
 * bridge: its title bar; the history is the chat issue's.
 */
public class HistoryMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("聊天记录");
        setContentView(titleBar);
    }
}
