/*
 * Shows one weather entry: an icon found by drawable name, the high temperature, and a day or time
 * label. For the exact type forecast/daily, datetime is read as a date and shown as a weekday plus
 * a date. For any other type, datetime is read as a full timestamp to show the hour.
 */
package com.zalletor.zalletor.adapter.listview

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zalletor.zalletor.R
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toDate
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class WeatherItem(val icon: String, val highTemp: Double, val datetime: String, val type: String) : Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView){
            // The icon name is looked up as a drawable resource of this package
            findViewById<AppCompatImageView>(R.id.imv_icon).setImageResource(resources.getIdentifier(icon.toString(), "drawable", context.packageName))
            // highTemp is converted to text and fills the placeholder of the celcuis resource.
            findViewById<AppCompatTextView>(R.id.tv_temp).text = String.format(context.getString(R.string.celcuis, highTemp.toString()))

            if(type.equals("forecast/daily")){
                // EEEE yields the full weekday name, and capitalize uppercases its first letter.
                findViewById<AppCompatTextView>(R.id.tv_hour).text = datetime.toDate(dateFormat = "yyyy-MM-dd").formatTo(dateFormat = "EEEE").capitalize()
                findViewById<AppCompatTextView>(R.id.tv_date).text = datetime.toDate(dateFormat = "yyyy-MM-dd").formatTo(dateFormat = "dd-MM-yy").capitalize()
            }else{
                findViewById<AppCompatTextView>(R.id.tv_date).text = datetime.toDate(dateFormat = "yyyy-MM-dd").formatTo(dateFormat = "dd-MM-yy").capitalize()
                // This parse uses a T-separated time pattern, unlike the date-only parse on the
                // line above, so the same datetime string is read twice with different patterns.
                findViewById<AppCompatTextView>(R.id.tv_hour).text = datetime.toDate(dateFormat = "yyyy-MM-dd'T'HH:mm:ss").formatTo(dateFormat = "HH:mm").capitalize()
            }
        }
    }

    override fun getLayout(): Int = R.layout.list_item_weather

}
