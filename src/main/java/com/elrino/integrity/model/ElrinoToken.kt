/*
 * Holds a token string with an expiry set 24 hours after the object is built. Gson writes the
 * private expiry fields into the JSON, so a token read back by fromJson keeps its saved expiry.
 */
package com.elrino.integrity.model

import com.google.gson.Gson

class ElrinoToken(val token: String) {

    private var ttl = 60 * 1000 * 60 * 24 // the token time to live is 24hours
    private var expireTimeMillis = System.currentTimeMillis() + ttl

    fun isTokenValid(): Boolean {
        if (token.isEmpty()) {
            return false
        }

        return System.currentTimeMillis() < expireTimeMillis
    }

    fun toJson(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        fun fromJson(json: String?): ElrinoToken {
            if (json.isNullOrEmpty()) {
                // A null or empty input gives an empty token, which isTokenValid always rejects.
                return ElrinoToken("")
            }

            return Gson().fromJson(json, ElrinoToken::class.java)
        }
    }
}
