package io.zallator.mobile.configStore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class ConfigDeletionVerifier(
    private val context: Context,
    private val configStore: ConfigStore
) {
    
    companion object {
        private const val TAG = "ConfigDeletionVerifier"
        // Maximum number of retries for deletion verification
        private const val MAX_RETRY_ATTEMPTS = 3
        // Delay before verification checks in milliseconds
        private const val VERIFY_DELAY_MS = 100L
        private const val RETRY_DELAY_MS = 200L
    }
    
    /**
     * Perform config deletion with explicit verification and retry logic
     */
    suspend fun deleteWithVerification(tunnelName: String) {
        var attempts = 0
        var deletionSuccessful = false
        
        // At most MAX_RETRY_ATTEMPTS passes. The worst case waits about 900 ms: 3×200 ms, plus
        // 2×100 ms for manual deletes, plus a final 100 ms.
        while (attempts < MAX_RETRY_ATTEMPTS && !deletionSuccessful) {
            attempts++
            try {
                // Exceptions from the store are ignored because only the file-existence check
                // decides success. A missing file also throws here.
                configStore.delete(tunnelName)
            } catch (e: Exception) {
            }
            
            // Add delay between deletion attempt and verification
            delay(RETRY_DELAY_MS)
            
            // Verify file deletion by checking file existence
            if (!checkConfigFileExists(tunnelName)) {
                deletionSuccessful = true
            } else {
                // Manual deletion is skipped on the last pass. The final check below handles that
                // case instead.
                if (attempts < MAX_RETRY_ATTEMPTS) {
                    // Attempt file deletion directly through file system
                    if (tryManualDeletion(tunnelName)) {
                        deletionSuccessful = true
                    }
                }
            }
        }
        
        // Throw specific exception if deletion truly failed
        if (!deletionSuccessful) {
            // Gives a late deletion one more chance before reporting failure. The exception is
            // thrown only if the file still exists.
            delay(VERIFY_DELAY_MS)
            
            if (checkConfigFileExists(tunnelName)) {
                // This always reports MAX_RETRY_ATTEMPTS, because the loop only exits
                // unsuccessfully after using every attempt.
                throw ConfigDeletionException(
                    tunnelName = tunnelName,
                    attempts = MAX_RETRY_ATTEMPTS,
                    message = "Failed to delete config file '$tunnelName.conf' after $MAX_RETRY_ATTEMPTS attempts"
                )
            }
        }
        
        // Check and clean up any orphaned files after deletion
        checkAndCleanOrphanedFiles(tunnelName)
    }
    
    /**
     * Check if config file exists on file system
     */
    private fun checkConfigFileExists(tunnelName: String): Boolean {
        val configFile = File(context.filesDir, "$tunnelName.conf")
        val exists = configFile.exists()
        
        return exists
    }
    
    /**
     * Attempt manual file deletion through file system
     */
    private suspend fun tryManualDeletion(tunnelName: String): Boolean = withContext(Dispatchers.Default) {
        return@withContext try {
            val configFile = File(context.filesDir, "$tunnelName.conf")
            
            val deleted = if (configFile.canWrite()) {
                configFile.delete()
            } else {
                // Try to change permissions and delete
                configFile.setWritable(true)
                configFile.delete()
            }
            
            // Add delay after manual deletion attempt
            kotlinx.coroutines.delay(VERIFY_DELAY_MS)
            
            // Verify manual deletion worked
            val stillExists = configFile.exists()
            
            !stillExists
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Check and clean up any orphaned files related to the config
     */
    private fun checkAndCleanOrphanedFiles(tunnelName: String) {
        try {
            // Check for any orphaned files related to this config
            val filesDir = context.filesDir
            // The match is the exact name followed by a dot, so "home" matches "home.bak" but not
            // "Home2.conf"; config files are never treated as orphans. Any failure here is swallowed.
            val possibleOrphans = filesDir.listFiles()?.filter { file ->
                file.name.startsWith("$tunnelName.") &&
                !file.name.endsWith(".conf") &&
                file.name != "$tunnelName.conf"
            } ?: emptyList()
            
            if (possibleOrphans.isNotEmpty()) {
                possibleOrphans.forEach { orphan ->
                    try {
                        orphan.delete()
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
