package ads

import android.content.Context

/**
 * Ad helper of the generate-result screen, built once by GenerateResultViewModel with the
 * application context. The view model keeps it but calls none of its members yet.
 */
class ResultAdHelper(val context: Context)
