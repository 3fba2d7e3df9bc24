/*
 * Renders hourly forecast entries as cells with an hour label, an icon, a temperature and an
 * optional pop percentage. Hours are formatted in a zone built from the location's fixed offset in
 * seconds. An entry whose timestamp is 0 shows a fixed string resource instead. The list is a
 * public field that the adapter only reads, so callers that change it must notify the adapter.
 * Each bind is wrapped in a try, so a bad entry is logged rather than failing the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemHeaderBinding;
import app.util.Logger;
import app.util.ViewUtils;

import com.ralrefen.openlauncher.model.WeatherData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.SimpleTimeZone;

public class HourlyWeatherAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public so callers can reach the same list the adapter reads; getItemCount follows its size.
     */
    public ArrayList<WeatherData.Hourly> hourlyList = new ArrayList<>();
    private int timezoneOffset;

    public HourlyWeatherAdapter(Context context, ArrayList<WeatherData.Hourly> hourlyList, int timezoneOffset){
        this.context = context;
        this.hourlyList = hourlyList;
        this.timezoneOffset = timezoneOffset;
    }

    @Override
    public int getItemCount() {
        return hourlyList.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        HourlyWeatherViewHolder holder1 = (HourlyWeatherViewHolder) holder;

        WeatherData.Hourly item = hourlyList.get(position);

        try {
            // a zero timestamp marks the current hour
            if (item.getDt() == 0){
                // The int overload of setText takes a string resource id.
                holder1.binding.detail.setText(2131952310);
            } else {
                // The seconds are converted to milliseconds with a long literal. The zone comes
                // from the same offset rule as the daily list: an offset of 3600 gives a zone one
                // hour ahead of GMT.
                holder1.binding.detail.setText(ViewUtils.formatTime(new SimpleTimeZone(timezoneOffset*1000, "GMT"),item.getDt() * 1000L, "kk"));
            }

            // Only the first weather condition supplies the icon. An empty condition list throws,
            // and the catch below logs it.
            Glide.with(context).load(item.getWeather().get(0).getIcon()).into(holder1.binding.icon);
            // The temperature is shown as a bare number followed by a degree sign.
            holder1.binding.subtitle.setText(item.getMain().getTemp() + "°");
            // A pop of 0 hides the label. Visibility is set both ways because cells are recycled.
            if (item.getPop() == 0){
                holder1.binding.title.setVisibility(View.GONE);
            } else {
                holder1.binding.title.setVisibility(View.VISIBLE);
                holder1.binding.title.setText(item.getPop() +"%");
            }
        } catch (Exception e){
            Logger.error("weather hourly", e);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new HourlyWeatherViewHolder(ItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class HourlyWeatherViewHolder extends RecyclerView.ViewHolder {
        private ItemHeaderBinding binding;

        private HourlyWeatherViewHolder(ItemHeaderBinding holder) {
            super(holder.getRootLayout());
            binding = holder;
        }
    }
}
