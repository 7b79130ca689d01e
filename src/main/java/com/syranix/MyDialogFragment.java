/*
 * Shows a Caldroid calendar in a dialog of its own and toasts each date the user picks.
 * onCreateView builds a listener that formats the chosen date as "dd MMM yyyy" and hands it to
 * showCalendar. showCalendar creates the CaldroidFragment, restores its saved state when there is
 * one, and shows it under the tag CALDROID_DIALOG_FRAGMENT. onSaveInstanceState writes that
 * calendar's state under the key showCalendar reads back, so the two keys must keep matching.
 */
package com.syranix;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDialogFragment extends DialogFragment {

	public static MyDialogFragment newInstance() {
		return new MyDialogFragment();
	}

	private CaldroidFragment dialogCaldroidFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		final SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
		final CaldroidListener listener = new CaldroidListener() {

			@Override
			public void onSelectDate(Date date, View view) {
				Toast.makeText(getActivity(), formatter.format(date),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onChangeMonth(int month, int year) {
			}

			@Override
			public void onLongClickDate(Date date, View view) {

			}

			@Override
			public void onCaldroidViewCreated() {
			}

		};

		showCalendar(savedInstanceState,listener);

		// Returns no view, so this fragment draws nothing itself; the calendar appears only
		// through the dialog opened by showCalendar.
		return null;
	}



	public void showCalendar(Bundle savedInstanceState, CaldroidListener listener){

		dialogCaldroidFragment = new CaldroidFragment();
		dialogCaldroidFragment.setCaldroidListener(listener);

		if (savedInstanceState != null) {
			dialogCaldroidFragment.restoreDialogStatesFromKey(
					getActivity().getSupportFragmentManager(), savedInstanceState,
					"DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
			Bundle args = dialogCaldroidFragment.getArguments();
			// Makes sure the restored calendar has an arguments Bundle, creating an empty one when
			// restoring left none.
			if (args == null) {
				args = new Bundle();
				dialogCaldroidFragment.setArguments(args);
			}
		} else {
			// Setup arguments
			Bundle bundle = new Bundle();
			dialogCaldroidFragment.setArguments(bundle);
		}
		dialogCaldroidFragment.show(getActivity().getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (dialogCaldroidFragment != null) {
			dialogCaldroidFragment.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}
	}
}
