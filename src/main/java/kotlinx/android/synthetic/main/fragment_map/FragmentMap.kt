// Stands in for the Kotlin Android Extensions synthetic accessors of layout fragment_map
// (kotlinx.android.synthetic.main.fragment_map.*), which MapActivity imports: one property per
// view id it names, each a findViewById on the activity.
package kotlinx.android.synthetic.main.fragment_map

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.cyvalor.nhp.R

val Activity.tvMainCenter: TextView get() = findViewById(R.id.tvMainCenter)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.spState: Spinner get() = findViewById(R.id.spState)
val Activity.spDistrict: Spinner get() = findViewById(R.id.spDistrict)
val Activity.spCity: Spinner get() = findViewById(R.id.spCity)
val Activity.spAddress: Spinner get() = findViewById(R.id.spAddress)
val Activity.spDistrictText: TextView get() = findViewById(R.id.spDistrictText)
val Activity.spCityText: TextView get() = findViewById(R.id.spCityText)
val Activity.spAddressText: TextView get() = findViewById(R.id.spAddressText)
val Activity.progressBar1: ProgressBar get() = findViewById(R.id.progressBar1)
