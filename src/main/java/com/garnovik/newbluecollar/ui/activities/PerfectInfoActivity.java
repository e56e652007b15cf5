/*
 * Runs a multi-step profile completion flow in one fragment container, with a transparent toolbar,
 * a transparent immersion bar and no back arrow. initFragment picks the first screen: step one by
 * default, or one of four step-three fragments when the launching intent names its class under
 * target_fragment_name. Each later screen is chosen in onFragmentInteraction from the same key in
 * the bundle it receives, and that bundle is handed to the new fragment's newInstance.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.databinding.ActivityPerfectInfoBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.PerfectInfoStepOneFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.PerfectInfoStepTwoFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeCompanyFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeTeamFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeWorkerFragment;
import com.garnovik.newbluecollar.ui.perfectinfo.step3.StepThreePersonFragment;

public class PerfectInfoActivity extends BaseActivity implements OnFragmentInteractionListener {

    private static final String TAG = "PerfectInfoActivity";
    private ActivityPerfectInfoBinding binding;

    /**
     * Set from the intent in initFragment; onFragmentInteraction declares its own local with the
     * same name, so later steps never change this field.
     */
    public String targetFragmentName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPerfectInfoBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initFragment();
    }

    private void initFragment() {
        setBackArrowEnabled(false);
        setToolbarTransparent(true);
        initImmersionBar(this, false, R.color.transparent, false);

        targetFragmentName = getIntent().getStringExtra("target_fragment_name");
        Bundle bundle = new Bundle();
        // Values are compared with each fragment's fully qualified class name, so a caller must
        // pass Class.getName() of the target, not its simple name; step two is not a startup
        // target and is reached only through onFragmentInteraction.
        if (targetFragmentName != null) {
            if (targetFragmentName.equals(StepThreePersonFragment.class.getName())) {
                // Startup fragments receive a new empty bundle, not the intent's extras.
                replaceFragment(StepThreePersonFragment.newInstance(bundle), false, 1);
            } else if (targetFragmentName.equals(StepThreeCompanyFragment.class.getName())) {
                replaceFragment(StepThreeCompanyFragment.newInstance(bundle), false, 1);
            } else if (targetFragmentName.equals(StepThreeTeamFragment.class.getName())) {
                replaceFragment(StepThreeTeamFragment.newInstance(bundle), false, 1);
            } else if (targetFragmentName.equals(StepThreeWorkerFragment.class.getName())) {
                replaceFragment(StepThreeWorkerFragment.newInstance(bundle), false, 1);
            }
        } else {
            replaceFragment(PerfectInfoStepOneFragment.newInstance(bundle), false, 1);
        }
    }

    @Override
    public void onFragmentInteraction(Bundle params) {
        if (null != params) {
            String targetFragmentName = params.getString("target_fragment_name");
            if (!TextUtils.isEmpty(targetFragmentName)) {
                if (targetFragmentName.equals(PerfectInfoStepTwoFragment.class.getName())) {
                    // The received bundle itself goes to newInstance, so whatever the previous
                    // step put in it, target name included, travels on; the second argument is
                    // true here, while the startup fragments in initFragment pass false.
                    replaceFragment(PerfectInfoStepTwoFragment.newInstance(params), true, 1);
                } else if (targetFragmentName.equals(StepThreePersonFragment.class.getName())) {
                    replaceFragment(StepThreePersonFragment.newInstance(params), true, 1);
                } else if (targetFragmentName.equals(StepThreeCompanyFragment.class.getName())) {
                    replaceFragment(StepThreeCompanyFragment.newInstance(params), true, 1);
                } else if (targetFragmentName.equals(StepThreeTeamFragment.class.getName())) {
                    replaceFragment(StepThreeTeamFragment.newInstance(params), true, 1);
                } else if (targetFragmentName.equals(StepThreeWorkerFragment.class.getName())) {
                    replaceFragment(StepThreeWorkerFragment.newInstance(params), true, 1);
                }
            }
        }
    }
}
