/*
 * Renders a daily forecast with one row per WeatherData.Daily entry. Each row shows the weekday,
 * an icon, the min–max temperature, a capitalised description and, when it is non-zero, the pop
 * value as a percentage. Dates are worked out in a zone built from the location's fixed offset in
 * seconds, not in the device zone. Each bind is wrapped in a try, so a malformed entry is logged
 * and its row is left partly filled instead of failing the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailRowBinding;
import app.util.Logger;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DailyWeatherAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<WeatherData.Daily> dailyList = new ArrayList<>();
    /**
     * Offset from UTC in seconds, converted to milliseconds for SimpleTimeZone on every bind.
     */
    private int timezoneOffset;

    public DailyWeatherAdapter(Context context, ArrayList<WeatherData.Daily> dailyList, int timezoneOffset){
        this.context = context;
        this.dailyList = dailyList;
        this.timezoneOffset = timezoneOffset;
    }

    @Override
    public int getItemCount() {
        return dailyList.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        DailyWeatherViewHolder holder1 = (DailyWeatherViewHolder) holder;

        WeatherData.Daily item = dailyList.get(position);

        try {
            // timezoneOffset is in seconds
            Calendar calendar = Calendar.getInstance(new SimpleTimeZone(timezoneOffset*1000, "GMT"));
            // dt is in Unix seconds. Multiplying by the long literal 1000L keeps the product from
            // overflowing int: 1700000000 * 1000L = 1700000000000 ms.
            calendar.setTimeInMillis(item.getDt() * 1000L);
            // Short weekday name in the device's default locale, taken from the calendar in the
            // location's zone.
            holder1.binding.title1.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            // Only the first weather condition supplies the icon and the description. An empty
            // condition list throws, and the catch below logs it.
            Glide.with(context).load(item.getWeather().get(0).getIcon()).into(holder1.binding.icon);
            holder1.binding.title4.setText(item.getTemp().getMin() + "° - " +item.getTemp().getMax() + "°");
            // Uppercases the first character, so "light rain" becomes "Light rain". An empty
            // description throws in substring and is caught below.
            holder1.binding.title3.setText((item.getWeather().get(0).getDescription()).substring(0, 1).toUpperCase() + item.getWeather().get(0).getDescription().substring(1));
            // A pop of 0 hides the label. Visibility is set both ways because rows are recycled.
            if (item.getPop() == 0){
                holder1.binding.title2.setVisibility(View.GONE);
            } else {
                holder1.binding.title2.setVisibility(View.VISIBLE);
                holder1.binding.title2.setText(item.getPop() +"%");
            }
        } catch (Exception e){
            Logger.error("weather forecastDaily", e);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new DailyWeatherViewHolder(DetailRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class DailyWeatherViewHolder extends RecyclerView.ViewHolder {
        private DetailRowBinding binding;

        private DailyWeatherViewHolder(DetailRowBinding holder) {
            super(holder.getRoot());
            binding = holder;
        }
    }
}
