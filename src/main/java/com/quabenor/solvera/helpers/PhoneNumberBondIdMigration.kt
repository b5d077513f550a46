/*
 * Moves the app's locally stored data and remote storage from phone-number keys to bond IDs.
 * migrate() runs at most until it succeeds once: it fetches bonds from the API and matches them to
 * local partners by phone number. From the matches it builds a phone-to-bondId map, which then
 * drives updates to the message tables, the crypto store and the encounter prefs. It then copies
 * the user's profile image and crypto files to paths keyed by the Firebase uid. startMigration
 * runs it in-process and schedules BondIdMigrationWorker on failure, while startWorkerMigration
 * reports success as a boolean.
 */
package com.quabenor.solvera.helpers

import android.app.Application
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.database.ChatMessageDao
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.database.ReceivedMessageDao
import com.quabenor.solvera.database.SentMessageDao
import com.quabenor.solvera.database.SignalKeyDao
import com.quabenor.solvera.database.TouchMeaningDao
import com.quabenor.solvera.database.UserDao
import com.quabenor.solvera.models.User
import com.quabenor.solvera.services.workers.BondIdMigrationWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class PhoneNumberBondIdMigration(
    private val application: Application,
    private val apiService: BondApi,
    private val userDao: UserDao,
    private val partnerDao: PartnerDao,
    private val touchMeaningDao: TouchMeaningDao,
    private val sentMessageDao: SentMessageDao,
    private val receivedMessageDao: ReceivedMessageDao,
    private val chatMessageDao: ChatMessageDao,
    private val cryptoStoreDao: SignalKeyDao,
    private val coroutineScope: CoroutineScope,
    private val bondAppPrefs: BondAppPrefs,
) {

    /**
     * Only rows whose bondId is still empty are rewritten. A phone number missing from the map
     * gets "" again, so that row stays empty.
     */
    private suspend fun fillBondIdOnRepositories(partnersIds: Map<String, String>) {
        val sentList = sentMessageDao.getAll()
            .filter { it.bondId.isEmpty() }
            .map { item ->
                val id = partnersIds[item.recipientPhoneNumber] ?: ""
                item.copy(bondId = id)
            }
        val receivedList = receivedMessageDao.getAll()
            .filter { it.bondId.isEmpty() }
            .map { item ->
                val id = partnersIds[item.senderPhoneNumber] ?: ""
                item.copy(bondId = id)
            }
        val touchMeanings = touchMeaningDao.getAllMeanings()
            .filter { it.bondId.isEmpty() }
            .map {
                val id = partnersIds[it.partnerPhoneNumber] ?: ""
                it.copy(bondId = id)
            }
        val chatMessages = chatMessageDao.getAllChatMessages()
            .filter { it.bondId.isEmpty() }
            .map {
                // Received chat messages are matched by senderNotUsed, sent ones by
                // recipientNotUsed.
                val chatId = partnersIds[if (it.isReceived) it.senderNotUsed else it.recipientNotUsed] ?: ""
                it.copy(bondId = chatId)
            }
        // DAO updates are skipped when there is nothing to write.
        if (sentList.isNotEmpty()) sentMessageDao.update(sentList)
        if (receivedList.isNotEmpty()) receivedMessageDao.update(receivedList)
        if (touchMeanings.isNotEmpty()) touchMeaningDao.update(touchMeanings.toMutableList())
        if (chatMessages.isNotEmpty()) chatMessageDao.update(chatMessages)
    }

    private suspend fun migrate() {
        // The flag is only set at the end of a full run or when nobody is signed in, so a failed
        // run is retried on the next call.
        if (bondAppPrefs.migrations.bondIdMigrationConcluded) {
            Timber.d("PhoneNumberBondIdMigration - Skipping migration, already concluded")
            return
        }

        val currentUser = FirebaseAuth.getInstance().currentUser
        // With no signed-in user the migration is marked concluded without touching any data, so
        // it will not run later even after sign-in.
        if (currentUser == null) {
            bondAppPrefs.migrations.bondIdMigrationConcluded = true
            return
        }

        try {
            val user = userDao.findByPhoneNumber(currentUser.phoneNumber ?: "")
            user?.let {
                // The Firebase uid is stored on the local user here because the storage steps
                // below build their target paths from firebaseId.
                userDao.updateUser(it.copy(firebaseId = currentUser.uid))
            }

            val bondsResponse = apiService.getBonds()
            val partners = partnerDao.findAll()
            // Partners without a bond of the same phone number in the response are dropped. They
            // are therefore neither updated nor present in the map; e.g. partners A and B with
            // only A in the response give a one-entry map.
            val partnerWithResolvedBondIdAndFirebaseId = partners.mapNotNull { item ->
                bondsResponse.bonds.find { item.phoneNumber == it.phoneNumber }?.let {
                    item.copy(bondId = it.bondId, firebaseId = it.firebaseId)
                }
            }
            partnerDao.updatePartners(partnerWithResolvedBondIdAndFirebaseId)
            // If two matched partners share a phone number, associate keeps the later one's
            // bondId.
            val mapWithUpdatedBondIds = partnerWithResolvedBondIdAndFirebaseId.associate { it.phoneNumber to it.bondId }

            fillBondIdOnRepositories(mapWithUpdatedBondIds)
            migrateCryptoDb(mapWithUpdatedBondIds)
            migrateEncounterPrefs(mapWithUpdatedBondIds)

            // The user is read again so that the firebaseId written above is present.
            val freshUser = userDao.findByPhoneNumber(currentUser.phoneNumber ?: "")
            freshUser?.let {
                migrateUserImage(it)
                migrateUserCryptoFiles(it)
            }

            // Any exception before this line leaves the flag false and is rethrown, so callers can
            // decide to retry.
            bondAppPrefs.migrations.bondIdMigrationConcluded = true
            Timber.d("PhoneNumberBondIdMigration - Success")
        } catch (e: Exception) {
            Timber.e("PhoneNumberBondIdMigration - Exception: ${e.message}")
            throw e
        }
    }

    /**
     * Each phone/bondId pair is moved in both the session store and the identity-key store.
     */
    private suspend fun migrateCryptoDb(partnersIds: Map<String, String>) {
        partnersIds.forEach { (phoneNumber, bondId) ->
            cryptoStoreDao.migrateSessionToBondId(phoneNumber, bondId)
            cryptoStoreDao.migrateIdentityKeyToBondId(phoneNumber, bondId)
        }
    }

    /**
     * Each encounter collection keeps an entry only if it is a mapped phone number, which is
     * translated to its bondId, or is already one of the map's bondIds. For example, with map
     * {p1→b1}, the set {p1, b1, x} becomes {b1}.
     */
    private fun migrateEncounterPrefs(partnersIds: Map<String, String>) {
        val encounters = bondAppPrefs.encounters

        val existingLocalModifiedEncounters = encounters.localModifiedEncounters
        val localModifiedEncounters = existingLocalModifiedEncounters.map { item ->
            partnersIds[item] ?: item.takeIf { partnersIds.containsValue(it) }
        }.filterNotNull().toHashSet()

        val existingNetworkModifiedEncounters = encounters.networkModifiedEncounters
        val networkModifiedEncounters = existingNetworkModifiedEncounters.map { item ->
            partnersIds[item] ?: item.takeIf { partnersIds.containsValue(it) }
        }.filterNotNull().toHashSet()

        val existingEncounterLastAnimationTimestamp = encounters.encounterLastAnimationTimestamp
        val encounterLastAnimationTimestamp = existingEncounterLastAnimationTimestamp.mapNotNull {
            // If both a phone key and its bondId key exist, toMap keeps whichever comes later in
            // iteration.
            val bondId = partnersIds[it.key] ?: it.key.takeIf { key -> partnersIds.containsValue(key) }
            if (bondId != null) {
                bondId to it.value
            } else {
                null
            }
        }.toMap(HashMap())

        // The whole stored collections are replaced, so dropped entries are removed.
        encounters.replaceLocalModified(localModifiedEncounters)
        encounters.replaceNetworkModified(networkModifiedEncounters)
        encounters.replaceLastAnimationTimestamp(encounterLastAnimationTimestamp)
    }

    /**
     * Lists everything under crypto/<phoneNumber> and copies each file to the crypto reference for
     * the user's firebaseId under the same file name. A failed copy propagates and aborts the
     * migration.
     */
    private suspend fun migrateUserCryptoFiles(user: User) {
        Timber.d("Migration - crypto starting")
        val storageRef = FirebaseStorage.getInstance().reference.child("crypto/${user.phoneNumber}")
        val imagesDir = storageRef.listAll().await()
        for (file in imagesDir.items) {
            var fileName = file.path
            val lastSlash = fileName.lastIndexOf('/')
            // Only the last path segment is kept, e.g. "crypto/p1/key" becomes "key".
            if (lastSlash != -1) fileName = fileName.substring(lastSlash + 1)
            Timber.d("Going to crypto file: $fileName")
            val imgRef = FirebaseCryptoStorageHelper.getCryptoStorageReference(user.firebaseId, fileName)
            val stream = file.stream.await()
            // use closes the download stream once the upload finishes.
            stream.stream.use { imgRef.putStream(it).await() }
            Timber.d("Finished migrating crypto file: $fileName")
        }
        // Originals are deleted only after every copy succeeded. A delete failure is logged but
        // does not fail the migration.
        try {
            for (file in imagesDir.items) {
                file.delete().await()
            }
        } catch (e: Exception) {
            Timber.e("failed to delete old crypto images")
        }
        Timber.d("Finished crypto migration")
    }

    /**
     * Copies the phone-number profile image to the firebaseId location. A missing source image is
     * only logged; other storage errors abort the migration.
     */
    private suspend fun migrateUserImage(user: User) {
        val phoneImgRef = FirebaseStorageHelper.imgStorageRefFromPhoneNumber(user.phoneNumber)
        try {
            val imgStream = phoneImgRef.stream.await()
            val firebaseImgRef = FirebaseStorageHelper.imgStorageRefFromFirebaseId(user.firebaseId)
            imgStream.stream.use { firebaseImgRef.putStream(it).await() }
        } catch (e: StorageException) {
            if (e.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
                Timber.e("Profile image migration, StorageException: ${e.message}")
            } else {
                throw e
            }
        }
        try {
            // Deletion is attempted even when the source was not found, and its errors are
            // ignored.
            phoneImgRef.delete().await() // delete image from old location
        } catch (e: Exception) {
            Timber.e("Error deleting old image file")
        }
    }

    fun startMigration() {
        // Any queued worker is cancelled before the in-process attempt, and is scheduled again
        // only if this attempt throws.
        BondIdMigrationWorker.cancelWork(application.applicationContext)
        coroutineScope.launch {
            try {
                Timber.d("PhoneNumberBondIdMigration - Starting migration from application")
                migrate()
            } catch (e: Exception) {
                BondIdMigrationWorker.startWork(application)
                Timber.d("Scheduling BondIdMigrationWorker")
            }
        }
    }

    /**
     * Exceptions are swallowed here, and the worker uses the false result to reschedule. The work
     * runs in the injected scope and is awaited.
     */
    suspend fun startWorkerMigration() = coroutineScope.async {
        try {
            Timber.d("PhoneNumberBondIdMigration - Starting migration from worker")
            migrate()
            return@async true
        } catch (e: Exception) {
            Timber.d("Rescheduling BondIdMigrationWorker")
            return@async false
        }
    }.await()
}
