/*
 * Inflates the welcome layout and sets its image from the arguments. On the final page only, it
 * also shows and wires the two buttons, and a click opens login or registration for a result.
 */
package com.zenvinor.beauty.widget.myviewpager.linked;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.RegisterActivity;
import com.zenvinor.beauty.config.AppConstants;

/**
 * One welcome page: the drawable of the "image" argument. The last page ("position", counted from
 * 1, equal to the page count) also offers login and registration; the activity opens them for a
 * result, and a RESULT_OK from either leads it on to FirstActivity.
 */
public class WelcomeFragment extends LinkedFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome, container, false);
		Bundle args = getArguments();
		((ImageView) view.findViewById(R.id.parallax_view)).setImageResource(args.getInt("image"));
		// position counts from 1, so it equals getCount only on the last page; the adapter must be
		// set before the view is created.
		if (args.getInt("position") == adapter.getCount()) {
			view.findViewById(R.id.welcome_buttons).setVisibility(View.VISIBLE);
			view.findViewById(R.id.welcome_login).setOnClickListener(this);
			view.findViewById(R.id.welcome_register).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Started from the activity, not the fragment, so the request code reaches
		// NewShowLRActivity.onActivityResult unchanged.
		if (v.getId() == R.id.welcome_login) {
			getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class),
					AppConstants.resultCodeB);
		} else {
			// Only the login and register views have this listener, so any click other than login
			// means register.
			getActivity().startActivityForResult(new Intent(getActivity(), RegisterActivity.class),
					AppConstants.resultCodeC);
		}
	}
}
