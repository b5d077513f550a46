/*
 * Shows a two-card pager whose cards start either a heartbeat recording or a heartbeat request,
 * and it routes results that come back from other screens. A fragment-result listener is
 * registered in onCreate and cleared in onDestroy; it reads recording stats and reports each error
 * entry through heartAnalytics. Once the view exists, two observers on the current back-stack
 * entry's saved state act on returned values: a returned pattern leads to the customize-heartbeat
 * screen, and a true flag leads to settings. PagerAdapter builds PagerViewHolder cards, and each
 * card's button passes its fixed position back to the fragment's click lambda, which picks the
 * destination.
 */
package com.quabenor.heart.ui.dashboard.pager

import app.analytics.HeartAnalytics
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.fragments.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quabenor.solvera.R
import com.quabenor.solvera.heartcommon.ui.recording.RecordingStat
import com.quabenor.solvera.heartcommon.ui.recording.RecordingType as RecordingType2
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.recording.models.RecordingType
import app.ui.binding.CardItemBinding
import app.ui.binding.OnboardingPagerBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import timber.log.Timber

class HeartbeatPagerFragment : BaseFragment() {

    /**
     * The backing field is non-null only between onCreateView and onDestroyView, so reading
     * binding outside that window throws, for example from a callback that outlives the view.
     */
    private var _binding: OnboardingPagerBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment component injects it, as the Hilt bases of the heart screens beside it do.
        (FragmentComponentManager(this).generatedComponent() as HeartbeatPagerFragment_GeneratedInjector).injectHeartbeatPagerFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so it is tied to the fragment rather than to its
        // view, and onDestroy clears it.
        setFragmentResultListener("RECORDING_RESULTS") { _, bundle ->
            val stats = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bundle.getParcelableArrayList("RECORDING_STATS", RecordingStat::class.java)
            } else {
                bundle.getParcelableArrayList<RecordingStat>("RECORDING_STATS")
            }
            // A bundle without a RECORDING_STATS list is ignored, and no analytics are sent for
            // it.
            if (stats == null) return@setFragmentResultListener
            sendRecordStatsAnalytics(stats)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("RECORDING_RESULTS")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values written under pattern to this entry's saved state arrive through this LiveData,
        // and observing with viewLifecycleOwner stops delivery once the view is destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<List<Int>>(
            "pattern"
        )?.observe(viewLifecycleOwner) { recordingPattern ->
            val navController = findNavController()
            // Consume the result so it is handled only once
            navController.currentBackStackEntry?.savedStateHandle?.remove<List<Int>>("pattern")
            // recordingPattern!! throws if a null list was stored under pattern.
            navController.navigate(
                PagerDirections.actionGlobalCustomizeHeartbeat(
                    CustomizeHeartbeatInfo(type = RecordingType.WithPreview, pattern = recordingPattern!!)
                )
            )
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "GO_TO_HEART_SETTINGS"
        )?.observe(viewLifecycleOwner) { moveToSettings ->
            // Consume the request so it is handled only once
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                "GO_TO_HEART_SETTINGS"
            )
            // A false value is still consumed above, but nothing navigates.
            if (moveToSettings) {
                val navController = findNavController()
                // The stack is popped up to the graph's start destination, which is kept because
                // the pop is not inclusive, and then settings opens, so back from settings returns
                // to the start destination.
                navController.navigate(
                    PagerDirections.actionGlobalSettings(),
                    NavOptions.Builder()
                        .setPopUpTo(navController.graph.startDestinationId, false)
                        .build()
                )
            }
        }

        binding.btnHelp.setOnClickListener {
            findNavController().navigate(PagerDirections.actionGlobalTutorial())
        }

        binding.viewPager.apply {
            // A limit of 1 keeps the adjacent card laid out, so the peeking padding below has
            // something to show.
            offscreenPageLimit = 1
            // This assumes the ViewPager2's first child is its internal RecyclerView, and the cast
            // throws if it is not.
            val recyclerView = getChildAt(0) as RecyclerView
            // Side padding lets the neighbouring cards peek in
            val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.spacing3) +
                recyclerView.resources.getDimensionPixelOffset(R.dimen.menu_icon_size)
            recyclerView.setPadding(padding, 0, padding, 0)
            // With clipping to the padding turned off, neighbouring cards draw inside the padded
            // area instead of being cut at its edge.
            recyclerView.clipToPadding = false
        }

        // Position 0 opens recording and position 1 opens the heartbeat request, and any other
        // position throws. This mapping must change together with getItemCount and
        // PagerViewHolder.bind.
        val adapter = PagerAdapter { pos ->
            Timber.d("Clicked on: $pos")
            when (pos) {
                0 -> findNavController().navigate(PagerDirections.actionGlobalRecording())
                1 -> findNavController().navigate(PagerDirections.toRequestHeartbeat())
                else -> throw IllegalStateException("Invalid position: $pos")
            }
        }
        binding.viewPager.adapter = adapter

        // The empty configure lambda leaves the tabs unlabelled, so the TabLayout serves only as a
        // page indicator that stays in sync with the pager.
        TabLayoutMediator(
            binding.tabIndicator,
            binding.viewPager
        ) { _, _ -> }.attach()
    }

    /**
     * Only entries of type ERROR are reported, each with false and that entry's own timestampUTC;
     * entries of any other type match no branch and are skipped.
     */
    private fun sendRecordStatsAnalytics(recordingStats: List<RecordingStat>) {
        recordingStats.forEach {
            when (it.type) {
                RecordingType2.ERROR -> heartAnalytics.trackFailedHeartbeatRecording(
                    false, it.timestampUTC
                )
            }
        }
    }

    /**
     * This fixed two-card adapter hands the same click lambda to every holder it creates.
     */
    class PagerAdapter(private val clickListener: (Int) -> Unit) :
        RecyclerView.Adapter<PagerViewHolder>() {
        override fun getItemCount(): Int = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            return PagerViewHolder(
                CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                clickListener
            )
        }

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    class PagerViewHolder(
        private val binding: CardItemBinding,
        private val clickInItem: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each call resets the image, both texts and the click listener, so a recycled holder
         * carries nothing over from the position it showed before.
         */
        fun bind(position: Int) {
            when (position) {
                0 -> {
                    binding.apply {
                        imageView.setImageResource(R.drawable.img_record)
                        title.setText(R.string.onboarding_page_record_title)
                        body.setText(R.string.onboarding_page_record_body)
                        btnAction.setOnClickListener {
                            clickInItem(0)
                        }
                    }
                }
                1 -> {
                    binding.apply {
                        imageView.setImageResource(R.drawable.img_request)
                        title.setText(R.string.onboarding_page_request_title)
                        body.setText(R.string.onboarding_page_request_body)
                        btnAction.setOnClickListener {
                            clickInItem(1)
                        }
                    }
                }
                else -> {
                    throw IllegalStateException("Invalid position: $position")
                }
            }
        }
    }
}
