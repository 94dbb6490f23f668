package com.elrino.genius

import android.app.LocaleManager
import android.os.LocaleList
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager

/**
 * Android's part of the app language (API 33+): the locales an app sets through LocaleManager (as
 * AppCompatDelegate.setApplicationLocales does) become its configuration, so its next screens read
 * their resources in that language. Robolectric's shadow only stores them; a test that looks at the
 * words takes this one through `@Config(shadows = [DeviceAppLocales::class])`.
 */
@Implements(value = LocaleManager::class, minSdk = 33, isInAndroidSdk = false)
class DeviceAppLocales : ShadowLocaleManager() {
    @Implementation
    public override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        if (!locales.isEmpty) RuntimeEnvironment.setQualifiers("+b+" + locales[0].toLanguageTag().replace('-', '+'))
    }
}
