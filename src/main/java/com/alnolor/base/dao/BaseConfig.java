package com.alnolor.base.dao;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// The app's configuration: what the launcher shows of the maker's other apps, and the base URL of each outside host.
// Field names are the JSON names of the remote configuration (read with Gson).
public class BaseConfig {

    private config_apps config_apps = new config_apps();
    private List<more_apps> more_apps = new ArrayList<>();
    private List<more_apps> more_tool = new ArrayList<>();
    private referer_link referer_link = new referer_link();

    // Base URL of each outside host (no trailing slash). Runs and tests point them at a local stand-in server.
    private String weatherHost = "https://api.weather.example";
    private String openWeatherHost = "https://api.openweathermap.org";
    private String openWeatherProHost = "https://pro.openweathermap.org";
    private String feedbackHost = "https://api.app-feedback.example";
    private String wallpaperHost = "https://api.wallpapers.example";
    private String adStatusHost = "https://api.adstatus.example";
    private String ipInfoHost = "http://ipinfo.io";

    public config_apps getConfig_apps() {
        return config_apps;
    }

    public List<more_apps> getMore_apps() {
        return more_apps;
    }

    public List<more_apps> getMore_tool() {
        return more_tool;
    }

    public referer_link getReferer_link() {
        return referer_link;
    }

    // city search server
    public String getWeatherHost() {
        return weatherHost;
    }

    public void setWeatherHost(String weatherHost) {
        this.weatherHost = weatherHost;
    }

    // OpenWeatherMap: current weather, daily forecast, air pollution
    public String getOpenWeatherHost() {
        return openWeatherHost;
    }

    public void setOpenWeatherHost(String openWeatherHost) {
        this.openWeatherHost = openWeatherHost;
    }

    // OpenWeatherMap: hourly forecast
    public String getOpenWeatherProHost() {
        return openWeatherProHost;
    }

    public void setOpenWeatherProHost(String openWeatherProHost) {
        this.openWeatherProHost = openWeatherProHost;
    }

    public String getFeedbackHost() {
        return feedbackHost;
    }

    public void setFeedbackHost(String feedbackHost) {
        this.feedbackHost = feedbackHost;
    }

    // wallpaper catalogue
    public String getWallpaperHost() {
        return wallpaperHost;
    }

    public void setWallpaperHost(String wallpaperHost) {
        this.wallpaperHost = wallpaperHost;
    }

    public String getAdStatusHost() {
        return adStatusHost;
    }

    public void setAdStatusHost(String adStatusHost) {
        this.adStatusHost = adStatusHost;
    }

    // country lookup by IP
    public String getIpInfoHost() {
        return ipInfoHost;
    }

    public void setIpInfoHost(String ipInfoHost) {
        this.ipInfoHost = ipInfoHost;
    }

    public static class config_apps {
        // the widget store's icon on Home (WidgetsThemeActivity); no remote configuration is read, so it shows
        private boolean show_icon_widget = true;
        private boolean show_icon_folder;

        public boolean isShowIconWidget() {
            return show_icon_widget;
        }

        public boolean isShowIconFolder() {
            return show_icon_folder;
        }
    }

    public static class referer_link {
        private List<String> banner = new ArrayList<>();
        private more_apps wallpaper;

        public List<String> getBanner() {
            return banner;
        }

        // the wallpaper app the wallpaper screen links to; null when there is none
        public more_apps getWallpaper() {
            return wallpaper;
        }
    }

    public static class more_apps implements Serializable {
        private String title;
        private String description;
        private String icon;
        private String packagename;
        private String button_name;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        // icon URL
        public String getIcon() {
            return icon;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getButton_name() {
            return button_name;
        }

        // JSON, read back with Gson (an item of the "more apps" folder keeps it as its string value)
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public static class ig_games implements Serializable {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
