/*
 * Builds the heart feature's objects by hand: DAOs come from an AppDatabase, the request
 * repository is built from its DAO, and the heartbeat repository then takes that request
 * repository plus a HeartStateManager. No method caches its result, so each call returns a new
 * instance, and sharing one object between consumers rests on the caller reusing it.
 */
package app.di

import android.app.Application
import app.analytics.HeartAnalytics
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import com.quabenor.solvera.helpers.HeartSurveyHelper
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.heart.entities.DeviceRecordDao
import com.quabenor.heart.entities.PairingRequestDao
import com.quabenor.heart.network.HeartApi
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.repository.RequestRepository
import com.quabenor.heart.utils.HeartStateManager
import kotlinx.coroutines.CoroutineScope

class HeartAppProviderModule {

    fun provideHeartbeatDao(db: AppDatabase): DeviceRecordDao = db.heartbeatDao()

    /**
     * Needs a RequestRepository that is already built, so provideRequestRepository must run first;
     * the arguments are positional and must keep the constructor's order.
     */
    fun provideHeartbeatRepository(
        app: Application,
        heartbeatDao: DeviceRecordDao,
        apiService: HeartApi,
        requestRepository: RequestRepository,
        externalScope: CoroutineScope,
        heartAnalytics: HeartAnalytics,
        heartAppPrefs: HeartStateManager,
    ): HeartbeatItemRepository {
        return HeartbeatItemRepository(
            app, heartbeatDao, apiService, requestRepository, externalScope, heartAnalytics,
            heartAppPrefs
        )
    }

    /**
     * Each call makes a new HeartStateManager, so the heartbeat repository and survey helper only
     * share one if the caller passes it to both.
     */
    fun provideHeartAppPrefs(app: Application) = HeartStateManager(app)

    fun provideRequestRepository(
        requestDao: PairingRequestDao,
        apiService: HeartApi,
        externalScope: CoroutineScope,
        userRepository: UserRepository,
    ): RequestRepository {
        return RequestRepository(requestDao, apiService, externalScope, userRepository)
    }

    fun provideRequestDao(db: AppDatabase): PairingRequestDao = db.requestDao()

    fun provideHeartBleRepository(app: Application): HeartBleRepository = HeartBleRepository(
        app
    ) // Creating HeartBleRepository instance with provided dependencies

    /**
     * Hands the helper the application context rather than the Application itself.
     */
    fun provideSurveyHelper(app: Application, heartAppPrefs: HeartStateManager): HeartSurveyHelper = HeartSurveyHelper(app.applicationContext, heartAppPrefs)
}
