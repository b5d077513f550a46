/*
 * Robolectric tests that inflate the heart navigation graph and drive a NavHostController through
 * it, with the screens' generated Directions and Args classes. The real fragment navigator is
 * replaced by a recorder, so each navigate call only changes the back stack and no fragment is
 * created. The go helper navigates and then checks which destination is current. Each test then
 * reads the arguments that landed on the current back stack entry. Every test starts from a fresh
 * controller built in setUp, and inside a test each step runs from wherever the previous step left
 * the stack. So the order of calls, including the popBackStack calls, decides which actions are
 * legal at the next step.
 */
package com.quabenor.heart.ui.dashboard

import android.bluetooth.BluetoothAdapter
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.RuntimeEnvironment
import com.quabenor.solvera.R
import com.quabenor.heart.ui.count.HeartbeatCountChooseFragmentDirections
import com.quabenor.heart.ui.count.HeartbeatCountFlowDirections
import com.quabenor.heart.ui.count.HeartbeatCountFragmentDirections
import com.quabenor.heart.ui.connect.ConnectDirections
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragmentArgs
import com.quabenor.heart.ui.heartbeat.HeartbeatFragmentDirections
import com.quabenor.heart.ui.library.HeartbeatsFragmentArgs
import com.quabenor.heart.ui.library.LibraryDirections
import com.quabenor.heart.ui.dashboard.pager.PagerDirections
import com.quabenor.heart.ui.recording.FinalPreviewHeartbeatFragmentArgs
import com.quabenor.heart.ui.recording.PreviewNavDirections
import com.quabenor.solvera.heartcommon.ui.recording.RecordingDirections
import com.quabenor.solvera.heartcommon.ui.recording.RecordingFragmentDirections
import com.quabenor.heart.ui.recording.RecordingNavDirections
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.request.received.RequestReceivedFragmentDirections
import com.quabenor.heart.ui.request.send.RequestHeartbeatFragmentDirections
import com.quabenor.heart.ui.settings.SettingsLegalNavDirections
import com.quabenor.heart.ui.settings.SettingsNavDirections
import com.quabenor.heart.ui.settings.SettingsUsernameNavDirections
import com.quabenor.heart.ui.share.ShareDirections
import com.quabenor.heart.ui.share.ShareFragmentDirections
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewDirections
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import com.quabenor.heart.ui.waiting.WaitingHeartbeatFragmentArgs
import com.quabenor.heart.ui.waiting.WaitingHeartbeatNavDirections
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectFragmentArgs
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothConnectFragmentDirections
import com.quabenor.solvera.heartcommon.ui.connecting.BluetoothSearchingScanFragmentDirections
import com.quabenor.solvera.heartcommon.ui.connecting.TutorialDirections
import com.quabenor.solvera.heartcommon.ui.count.HeartbeatCountTutorialFragmentArgs
import com.quabenor.solvera.heartcommon.ui.count.StepNavDirections
import com.quabenor.solvera.heartcommon.ui.count.TutorialStep
import com.quabenor.solvera.heartcommon.ui.dfu.DfuErrorFragmentArgs
import com.quabenor.solvera.heartcommon.ui.dfu.DfuFragmentDirections
import com.quabenor.solvera.heartcommon.ui.recording.RecordingCompletedFragmentArgs
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep1FragmentArgs
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep1FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep2FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep3FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialBatteryStep4FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep1FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialConnectHeartStep2FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialOverviewFragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialRecordHeartbeatStep1FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialRecordHeartbeatStep2FragmentDirections
import com.quabenor.solvera.heartcommon.ui.tutorial.TutorialSendAskHeartbeatStep1FragmentDirections
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpFragmentDirections
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpTimeoutDirections
import com.quabenor.solvera.heartcommon.ui.wakeup.WakeUpTimeoutFragmentArgs
import com.quabenor.solvera.heartcommon.ui.wear.WearReadyDirections
import com.quabenor.solvera.heartcommon.ui.wear.WearSleepDirections
import com.quabenor.solvera.heartcommon.ui.wear2.WearSearchingDirections
import com.quabenor.solvera.heartcommon.ui.wear2.WearTimeoutDirections
import com.quabenor.solvera.heartcommon.ui.wear2.WearTimeoutFragmentArgs
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * HeartMainActivity's graph (nav_graph_heart with recording_nav_graph, heartbeat_nav_graph and
 * receiveHeartbeats) inflated through NavInflater, and walked with the screens' own Directions:
 * every action id they use must be reachable from the screen that uses it, land on the screen
 * whose Args read the arguments, and every destination must name one of the app's fragments.
 */
@RunWith(RobolectricTestRunner::class)
class HeartNavGraphTest {

    /** Records destinations instead of committing fragments, so staged screens need not load. */
    @Navigator.Name("fragment")
    class FragmentRecorder : Navigator<FragmentNavigator.Destination>() {
        /**
         * The destination is tied to this navigator, and the navigator is registered under the
         * name "fragment", so every fragment element in the graph XML inflates as a
         * FragmentNavigator.Destination. navigate is not overridden, so the base Navigator's
         * navigate runs: it returns the destination without any fragment transaction.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    /**
     * Rebuilt in setUp before every test, so back stack state never leaks between tests.
     */
    private lateinit var nav: NavHostController

    /**
     * Passed as the heartbeat or pattern array in several Directions calls. Arrays have no
     * structural equals, so reads of it are checked with assertArrayEquals.
     */
    private val pattern = intArrayOf(800, 820, 790)
    private val customizeInfo = CustomizeHeartbeatInfo(RecordingType.WithPreview, pattern.toList())
    private val shareInfo = ShareHeartbeatInfo("friend@example.com", 7)

    @Before
    fun setUp() {
        // The application context also supplies the resources that go uses to turn ids into entry
        // names.
        nav = NavHostController(RuntimeEnvironment.getApplication())
        // Must be registered before setGraph; otherwise the graph's fragment destinations would be
        // inflated against the default fragment navigator.
        nav.navigatorProvider.addNavigator(FragmentRecorder())
        // Inflating the graph also navigates to its start destination, so every test begins with
        // that entry on the back stack.
        nav.setGraph(R.navigation.nav_graph_heart)
    }

    /**
     * The navigate call throws if the action id is not reachable from the current destination, so
     * an unreachable action fails here before the assertion. The check compares resource entry
     * names, not raw ints. A wrong landing therefore reads as, for example, expected
     * recordingProgress but got another name, and the message also names the Directions class and
     * its action.
     */
    private fun go(directions: NavDirections, expected: Int) {
        nav.navigate(directions)
        assertEquals(
            "${directions.javaClass.simpleName} ${nav.context.resources.getResourceEntryName(directions.actionId)}",
            nav.context.resources.getResourceEntryName(expected),
            nav.context.resources.getResourceEntryName(nav.currentDestination!!.id)
        )
    }

    /**
     * A getter, so every read reflects the entry that is current at that moment. The !! fails the
     * test if the entry has no arguments bundle. The bundle holds both the values the Directions
     * passed and any default arguments declared in the graph.
     */
    private val args get() = nav.currentBackStackEntry!!.arguments!!

    @Test
    fun everyDestinationNamesOneOfTheAppsFragments() {
        val seen = mutableListOf<String>()
        // Recurses into nested graphs, so destinations inside included or nested navigation graphs
        // are counted too. Destinations that are neither a NavGraph nor a fragment are skipped.
        fun walk(graph: NavGraph) {
            for (node: NavDestination in graph) {
                when (node) {
                    is NavGraph -> walk(node)
                    is FragmentNavigator.Destination -> seen += node.className
                }
            }
        }
        walk(nav.graph)
        // Guards against a walk that silently finds almost nothing, such as a graph whose nested
        // parts were not reached. In that case the per-class checks below would pass vacuously.
        assertTrue(seen.size > 50)
        for (name in seen.distinct()) {
            // Maps a class name to a source path relative to the process working directory, so the
            // test has to run from the module directory. For example, a.b.C becomes
            // src/main/java/a/b/C, which is then tried with .kt and .java.
            val source = "src/main/java/" + name.replace('.', '/')
            assertTrue("$name has no source", File("$source.kt").exists() || File("$source.java").exists())
            // Compiled screens are fragments; staged ones are checked by their source only.
            runCatching { Class.forName(name) }.getOrNull()?.let {
                // The direction matters: this asserts that the loaded class is Fragment or a
                // subclass of it, not the other way round.
                assertTrue("$name is no Fragment", Fragment::class.java.isAssignableFrom(it))
            }
        }
    }

    @Test
    fun recordingHandsThePatternToTheScreenThatOpenedIt_thenCustomizeSaveAndWear() {
        // The global action is taken from the start destination and lands on the recording
        // instructions screen.
        go(PagerDirections.actionGlobalRecording(), R.id.recordingInstructions)
        go(RecordingDirections.toRecordingProgress(), R.id.recordingProgress)
        // Passes the pattern array, which recordingCompleted reads back through its Args on the
        // next line.
        go(RecordingFragmentDirections.toRecordingCompleted(pattern), R.id.recordingCompleted)
        assertArrayEquals(pattern, RecordingCompletedFragmentArgs.fromBundle(args).heartbeat)
        // RecordingCompletedFragment writes the pattern into the previous entry's saved state.
        assertEquals(R.id.dashboard_heart, nav.previousBackStackEntry!!.destination.id)

        // A global action, so it is legal from recordingCompleted even though no local action
        // links the two screens.
        go(PagerDirections.actionGlobalCustomizeHeartbeat(customizeInfo), R.id.recordingNameHeartbeatFragment)
        go(com.quabenor.heart.ui.recording.RecordingFragmentDirections.toRecordingColorFragment(customizeInfo), R.id.recordingColorFragment)
        go(RecordingNavDirections.toRecordingMemoryHeartbeatFragment(customizeInfo), R.id.recordingMemoryHeartbeatFragment)
        go(PreviewNavDirections.toEditMemoryAreaFragment(Uri.parse("file:///photo.jpg")), R.id.editMemoryAreaFragment)
        // Popping returns to recordingMemoryHeartbeatFragment, so the next PreviewNavDirections
        // action is resolved from there and not from the edit screen.
        nav.popBackStack()
        go(PreviewNavDirections.toFirstPreviewHeartbeatFragment(customizeInfo), R.id.firstPreviewHeartbeatFragment)
        go(com.quabenor.heart.ui.recording.RecordingDirections.toShareCountFragment(customizeInfo), R.id.heartbeatCountShareFragment)
        go(HeartbeatCountFlowDirections.toFinalPreviewHeartbeatFragment(customizeInfo), R.id.finalPreviewHeartbeatFragment)
        assertEquals(customizeInfo, FinalPreviewHeartbeatFragmentArgs.fromBundle(args).info)

        go(HeartbeatFragmentDirections.actionGlobalWear2(pattern), R.id.wearSearchingFragment)
        go(WearTimeoutDirections.toWearTimeoutFragment(pattern), R.id.wearTimeoutFragment)
        assertArrayEquals(pattern, WearTimeoutFragmentArgs.fromBundle(args).pattern)
        go(WearSearchingDirections.toWearSearchingFragment(pattern), R.id.wearSearchingFragment)
        go(WearTimeoutDirections.toBluetoothPermissionsFragmentWear(), R.id.bluetoothPermissionsFragmentWear)

        go(HeartbeatFragmentDirections.actionGlobalWear(pattern), R.id.wearReadyFragment)
        go(WearReadyDirections.toWearSleepFragment(), R.id.wearSleepFragment)
        // The true argument is checked on the timeout screen two steps later, through
        // retryAfterDfu.
        go(WearSleepDirections.actionGlobalWakeUp(true), R.id.wakeUpFragment)
        go(WakeUpTimeoutDirections.toWakeUpTimeoutFragment(true), R.id.wakeUpTimeoutFragment)
        assertTrue(WakeUpTimeoutFragmentArgs.fromBundle(args).retryAfterDfu)
        go(WakeUpFragmentDirections.toWakeUpFragment(true), R.id.wakeUpFragment)
        go(WakeUpTimeoutDirections.toBluetoothLocationPermissionsFragmentWakeUp(), R.id.bluetoothLocationPermissionsFragmentWakeUp)

        go(HeartbeatFragmentDirections.actionGlobalDfu(), R.id.dfuProgressFragment)
        go(DfuFragmentDirections.toDfuErrorFragment("lost"), R.id.dfuErrorFragment)
        // String arguments compare by value, so assertEquals is enough here.
        assertEquals("lost", DfuErrorFragmentArgs.fromBundle(args).error)
    }

    @Test
    fun libraryDetailShareAndCount() {
        go(HeartbeatFragmentDirections.actionGlobalHeartbeatDetail(3, "Mine"), R.id.heartbeatDetailFragment)
        // Compares a whole Args object built directly with one rebuilt from the bundle. This
        // checks both fields at once through the Args class's equals.
        assertEquals(HeartbeatDetailFragmentArgs(3, "Mine"), HeartbeatDetailFragmentArgs.fromBundle(args))
        // Each edit screen is opened from the detail screen and popped straight away. Every
        // following action is therefore resolved from heartbeatDetailFragment again.
        go(HeartbeatFragmentDirections.toEditNameFragment(3), R.id.heartbeatEditNameFragment)
        nav.popBackStack()
        go(HeartbeatFragmentDirections.toEditColorFragment(3), R.id.heartbeatEditColorFragment)
        nav.popBackStack()
        // Uri.EMPTY is enough here, since only the route is under test and not the image.
        go(HeartbeatFragmentDirections.detailToEditMemoryAreaFragment(Uri.EMPTY), R.id.editMemoryAreaFragment)
        nav.popBackStack()
        go(HeartbeatFragmentDirections.toHeartbeatCountChoose(3), R.id.heartbeatCountChooseFragment)
        go(HeartbeatCountChooseFragmentDirections.toHeartbeatCountTutorial(TutorialStep.STEP1), R.id.heartbeatCountTutorial)
        go(StepNavDirections.toNextStep(TutorialStep.STEP2), R.id.heartbeatCountTutorial)
        assertEquals(TutorialStep.STEP2, HeartbeatCountTutorialFragmentArgs.fromBundle(args).step)

        go(HeartbeatFragmentDirections.actionGlobalShareHeartbeat(shareInfo), R.id.shareHeartbeatEmailFragment)
        go(ShareDirections.toShareHeartbeatMessageFragment(shareInfo), R.id.shareHeartbeatMessageFragment)
        go(ShareHeartbeatPreviewDirections.toShareHeartbeatPreviewFragment(shareInfo), R.id.shareHeartbeatPreviewFragment)
        go(ShareFragmentDirections.toShareHeartbeatErrorFragment(), R.id.shareHeartbeatErrorFragment)
        // Popping the error screen returns to the preview, which then opens the sent screen.
        nav.popBackStack()
        go(ShareFragmentDirections.toShareHeartbeatSentFragment(), R.id.shareHeartbeatSentFragment)
        // With inclusive set to false, dashboard_heart itself stays on the stack and becomes
        // current, so the next Directions are resolved from the dashboard.
        nav.popBackStack(R.id.dashboard_heart, false)

        go(DashboardHeartFragmentDirections.toHeartbeatCountFragment(3), R.id.heartbeatCountFragment)
        go(HeartbeatCountFragmentDirections.toHeartbeatCountChoose(3), R.id.heartbeatCountChooseFragment)
        nav.popBackStack(R.id.dashboard_heart, false)
        go(DashboardHeartFragmentDirections.toGoToBuyHeartFragment(), R.id.goToBuyHeartFragment)
        // toGoToBuyHeartFragment takes no parameters, so this flag comes from a default argument
        // in the graph. It is read by key because there is no Args class for it here.
        assertTrue(args.getBoolean("FinishActivityOnBack"))
        // WalkthroughNavDirections is used without an import, so it resolves from this test's own
        // package.
        go(WalkthroughNavDirections.toWalkthroughPager(), R.id.walkthroughPagerFragment)
    }

    @Test
    fun requestWaitAndReceive() {
        go(DashboardHeartFragmentDirections.actionGlobalHeartbeatPagerFragment(), R.id.heartbeatPagerFragment)
        go(PagerDirections.toRequestHeartbeat(), R.id.requestHeartbeatFragment)
        // Checks that the request screen lives in the receiveHeartbeats graph and not just
        // anywhere reachable.
        assertEquals(R.id.receiveHeartbeats, nav.currentDestination!!.parent!!.id)
        go(RequestHeartbeatFragmentDirections.actionRequestHeartbeatFragmentToRequestHeartbeatErrorFragment(), R.id.requestHeartbeatErrorFragment)
        nav.popBackStack()
        // The library replaces everything above the dashboard, the request screens too.
        go(RequestHeartbeatFragmentDirections.actionGlobalLibraryFragment(toPendingLibraryPage = true), R.id.library_heart)
        assertTrue(HeartbeatsFragmentArgs.fromBundle(args).toPendingLibraryPage)
        // Proves the popUpTo described above: the request screens are gone, and only the dashboard
        // sits below the library.
        assertEquals(R.id.dashboard_heart, nav.previousBackStackEntry!!.destination.id)
        // Taken from library_heart, so this must be a global action for navigate to accept it.
        go(RequestHeartbeatFragmentDirections.actionGlobalRequestHeartbeatSent(), R.id.requestHeartbeatSentFragment)
        nav.popBackStack()

        go(LibraryDirections.toWaitingHeartbeat(5), R.id.waitingHeartbeatFragment)
        assertEquals(5, WaitingHeartbeatFragmentArgs.fromBundle(args).localId)
        go(WaitingHeartbeatNavDirections.actionWaitingHeartbeatFragmentToWaitingHeartbeatErrorFragment(), R.id.waitingHeartbeatErrorFragment)
        // The waiting error screen must sit inside heartbeat_nav_graph, not only be reachable.
        assertEquals(R.id.heartbeat_nav_graph, nav.currentDestination!!.parent!!.id)
        go(LibraryDirections.actionGlobalLibraryFragment(), R.id.library_heart)
        go(LibraryDirections.toRequestReceivedFragment("req-1"), R.id.requestReceivedFragment)
        go(RequestReceivedFragmentDirections.toChooseHeartbeat(), R.id.chooseHeartbeatFragment)
        go(LibraryDirections.actionGlobalReceiveHeartbeat("srv-1"), R.id.receiveHeartbeatFragment)
        // Read by key, with no Args class, after a global action that carries a string id.
        assertEquals("srv-1", args.getString("serverId"))
    }

    @Test
    fun pairingSettingsAndTutorials() {
        go(SettingsNavDirections.actionGlobalConnectIntro(), R.id.connectHeartIntroFragment)
        go(ConnectDirections.toConnect(), R.id.preparationChargeFragment)
        // Both permission screens are opened from preparationChargeFragment and popped back to it,
        // so each is reached from the same screen.
        go(TutorialDirections.toBluetoothPermissionsFragment(), R.id.bluetoothPermissionsFragment)
        nav.popBackStack()
        go(TutorialDirections.toBluetoothLocationPermissions(), R.id.bluetoothLocationPermissionsFragment)
        nav.popBackStack()
        // This action targets a nested graph, so the controller lands on that graph's start
        // destination, tutorialBatteryStep1Fragment.
        go(TutorialDirections.toTutorialNavBatteryGraph(), R.id.tutorialBatteryStep1Fragment)
        assertTrue(TutorialBatteryStep1FragmentArgs.fromBundle(args).fromConnection)
        go(TutorialBatteryStep1FragmentDirections.actionTutorialBatteryStep1FragmentToTutorialBatteryStep2Fragment(), R.id.tutorialBatteryStep2Fragment)
        go(TutorialBatteryStep2FragmentDirections.actionTutorialBatteryStep2FragmentToTutorialBatteryStep3Fragment(), R.id.tutorialBatteryStep3Fragment)
        go(TutorialBatteryStep3FragmentDirections.actionTutorialBatteryStep3FragmentToTutorialBatteryStep4Fragment(), R.id.tutorialBatteryStep4Fragment)
        go(TutorialBatteryStep4FragmentDirections.actionTutorialBatteryStep4FragmentToTutorialBatteryStep5Fragment(), R.id.tutorialBatteryStep5Fragment)
        // Step 5, opened from pairing, pops its graph and pairing goes on.
        nav.popBackStack(R.id.tutorial_nav_battery_graph, true)
        // Popping the whole battery graph inclusively must land on the screen that opened it.
        assertEquals(R.id.preparationChargeFragment, nav.currentDestination!!.id)
        go(TutorialDirections.toBluetoothSearchingScan(), R.id.bluetoothSearchingScanFragment)
        // Runs under Robolectric's Bluetooth adapter. getRemoteDevice accepts only a well-formed
        // hardware address string and throws on anything else.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        go(BluetoothSearchingScanFragmentDirections.toBluetoothConnectFragment(device), R.id.bluetoothConnectFragment)
        // BluetoothDevice equality is by address, so the device read back from the bundle equals
        // the one passed in.
        assertEquals(device, BluetoothConnectFragmentArgs.fromBundle(args).device)
        go(BluetoothConnectFragmentDirections.toBluetoothPairedFragment(), R.id.bluetoothPairedFragment)

        go(PagerDirections.actionGlobalSettings(), R.id.heartSettingsOverviewFragment)
        go(SettingsNavDirections.toHeartSettingsDeviceFragment(), R.id.heartSettingsDeviceFragment)
        nav.popBackStack()
        go(SettingsNavDirections.toHeartSettingsUserFragment(), R.id.heartSettingsUserFragment)
        go(SettingsUsernameNavDirections.toHeartSettingsChangeUsernameFragment(), R.id.heartSettingsChangeUsernameFragment)
        // A single pop with inclusive set to false removes both the user and username screens and
        // leaves the settings overview current.
        nav.popBackStack(R.id.heartSettingsOverviewFragment, false)
        go(SettingsNavDirections.toHeartSettingsHelpFragment(), R.id.heartSettingsHelpFragment)
        go(SettingsLegalNavDirections.toHeartSettingsLegalFragment(), R.id.heartSettingsLegalFragment)

        go(PagerDirections.actionGlobalTutorial(), R.id.tutorialOverviewFragment)
        go(TutorialOverviewFragmentDirections.toConnectTutorial(), R.id.tutorialConnectHeartStep1Fragment)
        go(TutorialConnectHeartStep1FragmentDirections.actionTutorialConnectHeartStep1FragmentToTutorialConnectHeartStep2Fragment(), R.id.tutorialConnectHeartStep2Fragment)
        go(TutorialConnectHeartStep2FragmentDirections.actionTutorialConnectHeartStep2FragmentToTutorialConnectHeartStep3Fragment(), R.id.tutorialConnectHeartStep3Fragment)
        // Each tutorial branch returns to the overview the same way before the next branch starts,
        // because the to* actions are resolved from tutorialOverviewFragment.
        nav.popBackStack(R.id.tutorialOverviewFragment, false)
        go(TutorialOverviewFragmentDirections.toRecordTutorial(), R.id.tutorialRecordHeartbeatStep1Fragment)
        go(TutorialRecordHeartbeatStep1FragmentDirections.actionTutorialRecordHeartbeatStep1FragmentToTutorialRecordHeartbeatStep2Fragment(), R.id.tutorialRecordHeartbeatStep2Fragment)
        go(TutorialRecordHeartbeatStep2FragmentDirections.actionTutorialRecordHeartbeatStep2FragmentToTutorialRecordHeartbeatStep3Fragment(), R.id.tutorialRecordHeartbeatStep3Fragment)
        nav.popBackStack(R.id.tutorialOverviewFragment, false)
        go(TutorialOverviewFragmentDirections.toSendAskForHeartbeatTutorial(), R.id.tutorialSendAskHeartbeatStep1Fragment)
        go(TutorialSendAskHeartbeatStep1FragmentDirections.actionTutorialSendAskHeartbeatStep1FragmentToTutorialSendAskHeartbeatStep2Fragment(), R.id.tutorialSendAskHeartbeatStep2Fragment)
        nav.popBackStack(R.id.tutorialOverviewFragment, false)
        // The same battery tutorial reached from the overview, this time with fromConnection
        // passed as false.
        go(TutorialOverviewFragmentDirections.toBatteryTutorial(false), R.id.tutorialBatteryStep1Fragment)
    }
}
