/*
 * Builds the launcher screen. It reads the promoted apps from a raw JSON resource into
 * LaunchDataModel objects and shows them in a vertical RecyclerView. It opens MainActivity when
 * the start button is pressed. readApps runs before the adapter is made, since its list is passed
 * to the adapter's constructor.
 */
package com.evnonex.periodtracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.adapter.FirstScreenCrossPromoAdapter;
import com.evnonex.periodtracker.pojo.LaunchDataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: lists the cross-promotion apps and leads on to MainActivity.
 */
public class CrossPromoMainActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cross_promo);
		RecyclerView recyclerView = findViewById(R.id.rv_cross_promo);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new FirstScreenCrossPromoAdapter(this, readApps()));
		findViewById(R.id.btn_start).setOnClickListener(this);
	}

	/**
	 * Reads the apps from res/raw/cross_promo_apps.json; an unreadable file gives an empty list.
	 */
	private ArrayList<LaunchDataModel> readApps() {
		ArrayList<LaunchDataModel> apps = new ArrayList<>();
		try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.cross_promo_apps), "UTF-8")) {
			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// file as one token for JSONArray to parse.
			JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
			for (int i = 0; i < array.length(); i++) {
				JSONObject app = array.getJSONObject(i);
				// Each entry needs both app_name and icon_url. A missing key throws JSONException,
				// which ends the loop but keeps the entries already added, so two good entries
				// before a bad third still show.
				apps.add(new LaunchDataModel(app.getString("app_name"), app.getString("icon_url")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return apps;
	}

	@Override
	public void onClick(View src) {
		// Each click starts a new MainActivity, and nothing here finishes the launcher.
		startActivity(new Intent(CrossPromoMainActivity.this, MainActivity.class));
	}
}
