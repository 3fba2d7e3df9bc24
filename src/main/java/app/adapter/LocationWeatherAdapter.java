/*
 * Lists saved weather locations with their latest weather and passes reordering, removal and taps
 * through to a WeatherListener. Each row reads the current weather from a cached file by location
 * id. When that read returns nothing, the row shows placeholders and starts a load whose callback
 * redraws every row on the UI thread. The first row is always labelled as the current location.
 * The list itself is shared through getList, and onItemMoved and removeItem both change it and
 * notify the view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.WeatherLoader;
import app.ui.binding.FiveLabelBinding;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.WeatherLocationActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.ArrayList;
import java.util.Collections;

public class LocationWeatherAdapter extends RecyclerView.Adapter
{

    private WeatherLocationActivity activity;
    private WeatherListener listener;
    /**
     * The list starts empty, and getList returns this same list rather than a copy. Callers fill
     * or reorder it directly and must notify the adapter themselves when they do.
     */
    private ArrayList<LocationWeather> items = new ArrayList<>();

    public LocationWeatherAdapter(WeatherLocationActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Swaps the two entries behind the given holders. Collections.swap gives the same result with
     * its indices in either order, so it does not matter whether the positions read after
     * notifyItemMoved already reflect the move.
     */
    public void onItemMoved(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder)
    {
        notifyItemMoved(oldHolder.getBindingAdapterPosition(), newHolder.getBindingAdapterPosition());
        Collections.swap(items, oldHolder.getBindingAdapterPosition(), newHolder.getBindingAdapterPosition());
    }

    /**
     * Removes the entry at the holder's position and notifies the view. It then passes the removed
     * LocationWeather to the listener so it can react to the change. Nothing happens when the
     * position is at or past the list's size.
     */
    public void removeItem(RecyclerView.ViewHolder viewHolder)
    {
        int index = viewHolder.getBindingAdapterPosition();
        if (items.size() > index)
        {
            LocationWeather weather = items.get(index);
            items.remove(index);
            notifyItemRemoved(index);

            if (listener != null)
            {
                listener.onWeatherChanged(weather);
            }
        }
    }

    public void setOnLocationClickListener(WeatherListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @NonNull
    public ArrayList<LocationWeather> getList()
    {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        LocationWeatherViewHolder weatherViewHolder = (LocationWeatherViewHolder) holder;
        LocationWeather weather = items.get(position);
        // Position 0 always gets the current-location suffix, so whichever entry is moved to the
        // top by onItemMoved takes that label.
        if (position == 0)
        {
            weatherViewHolder.binding.labelThree.setText(weather.getName() + " - " + activity.getString(R.string.current_location));
        } else
        {
            weatherViewHolder.binding.labelThree.setText(weather.getName());
        }
        weatherViewHolder.binding.labelOne.setText(weather.getAddress());
        WeatherData.CurrentData data = WeatherLoader.readCurrentDataFromFile(activity, weather.getId());
        if (data != null)
        {
            // Uppercases the first character of the first weather entry's description, so "light
            // rain" becomes "Light rain". With a max of 30 and a min of 20, labelTwo reads "H:30°
            // L:20°".
            weatherViewHolder.binding.labelFour.setText(data.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + data.getWeather().get(0).getDescription().substring(1));
            weatherViewHolder.binding.labelFive.setText(data.getMain().getTemp() + "°");
            weatherViewHolder.binding.labelTwo.setText("H:" + data.getMain().getTemp_max() + "°" + " L:" + data.getMain().getTemp_min() + "°");
            weatherViewHolder.binding.container.setBackgroundResource(data.getWeather().get(0).getBGImageSmall());
        } else
        {
            // The labels are cleared and the background is reset explicitly, because a recycled
            // holder could still show another location's weather.
            weatherViewHolder.binding.labelFour.setText("");
            weatherViewHolder.binding.labelTwo.setText("");
            weatherViewHolder.binding.labelFive.setText("");
            weatherViewHolder.binding.container.setBackgroundResource(R.drawable.bg_weather_overcast);

            // A load starts every time a row without cached data is bound, including repeated
            // binds of the same row. The callback ignores the data it receives and only triggers a
            // redraw, which reads the file again for each row.
            WeatherLoader.loadCurrentWeather(activity, weather, new WeatherLoader.WeatherCallback()
            {
                @Override
                public void onCurrentLoaded(WeatherData.CurrentData data)
                {
                    // runOnUiThread keeps the adapter notification on the UI thread, whichever
                    // thread delivers the callback.
                    activity.runOnUiThread(LocationWeatherAdapter.this::refresh);
                }
            });
        }
    }

    private void refresh()
    {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        FiveLabelBinding binding = FiveLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocationWeatherViewHolder(binding);
    }

    class LocationWeatherViewHolder extends RecyclerView.ViewHolder
    {
        private FiveLabelBinding binding;

        public LocationWeatherViewHolder(@NonNull FiveLabelBinding itemView)
        {
            super(itemView.getRootLayout());
            this.binding = itemView;

            itemView.getRootLayout().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps are skipped while the holder has no position (-1), and the next check
                    // skips positions past the list.
                    if (getBindingAdapterPosition() < 0)
                    {
                        return;
                    }
                    if (items.size() > getBindingAdapterPosition())
                    {
                        if (listener != null)
                        {
                            listener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
        }
    }
}
