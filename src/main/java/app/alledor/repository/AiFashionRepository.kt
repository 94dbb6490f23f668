package app.alledor.repository

/** The AI-fashion catalogue (US region). */
interface AiFashionRepository {

    /** Fetches the fashion categories from the server and stores them for the fashion screens. */
    suspend fun loadCategories()
}
