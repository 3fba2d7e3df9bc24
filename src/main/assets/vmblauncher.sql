-- Builds vmblauncher.db, the database app.database.DatabaseHelper copies from the assets on first start.
-- Rebuild: rm -f vmblauncher.db && sqlite3 vmblauncher.db < vmblauncher.sql
--      (or: python3 -c "import sqlite3;c=sqlite3.connect('vmblauncher.db');c.executescript(open('vmblauncher.sql').read());c.commit()")
PRAGMA user_version = 11;

CREATE TABLE recent_app (id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, time INTEGER, status TEXT);

-- type = ordinal of app.device.DragState.WallpaperSource (0 DEVICE, 1 SINGLE, 2 SHUFFLE)
CREATE TABLE wallpapers (id INTEGER PRIMARY KEY AUTOINCREMENT, status INTEGER, type INTEGER);

-- read by column index: 0 id, 1 name, 2 position, 3 status (1 = shown in the control center)
CREATE TABLE control_center (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, status INTEGER);

CREATE TABLE slide_menu (id INTEGER PRIMARY KEY, position INTEGER, status INTEGER);

-- read by column index: 0 id, 1 name, 2 latitude, 3 longitude, 4 address; id "1" = current location
CREATE TABLE location (id TEXT PRIMARY KEY, name TEXT, latitude TEXT, longitude TEXT, address TEXT);

-- categoryId is the App Library category; name and position are rewritten with localized names at first start
CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, categoryId INTEGER);

CREATE TABLE wallpapers_new (id INTEGER PRIMARY KEY AUTOINCREMENT, headerColor INTEGER, headerTypefacePosition INTEGER,
    headerTypefaceInt INTEGER, lsStyle INTEGER, lsColor INTEGER, lsEmoji TEXT, homeStyle INTEGER, homeBlur INTEGER,
    homeColor INTEGER, homeGradientColor INTEGER);

CREATE TABLE tmp (id INTEGER PRIMARY KEY);

-- Tiles by id (icons in ControlCenterAdapter/ControlCenterView): shown ones first, by position.
INSERT INTO control_center (id, name, position, status) VALUES
    (1, 'Hotspot', 0, 1),
    (2, 'Location', 1, 1),
    (3, 'Auto Brightness', 2, 1),
    (4, 'Camera', 3, 1),
    (5, 'Alarm', 4, 1),
    (6, 'Calendar', 5, 1),
    (7, 'Battery', 6, 1),
    (8, 'Screen Recording', 7, 1),
    (17, 'Calculator', 8, 1),
    (18, 'Bluetooth', 9, 1),
    (19, 'Dark Mode', 10, 1),
    (13, 'Clock', 11, 1),
    (9, 'Contacts', 0, 0),
    (10, 'Phone', 1, 0),
    (11, 'Search', 2, 0),
    (12, 'Email', 3, 0),
    (14, 'Language', 4, 0),
    (15, 'Security', 5, 0),
    (16, 'Storage', 6, 0),
    (20, 'Wallpaper', 7, 0);

INSERT INTO category (id, name, position, categoryId) VALUES
    (1, 'Most Used', 0, 101),
    (2, 'Recently Installed', 1, 100),
    (3, 'Business', 2, 4),
    (4, 'Education', 3, 8),
    (5, 'Entertainment', 4, 3),
    (6, 'Social', 5, 7),
    (7, 'Communication', 6, 2),
    (8, 'Photography', 7, 6),
    (9, 'News & Magazines', 8, 5),
    (10, 'Music', 9, 1),
    (11, 'Books', 10, 0),
    (12, 'Video', 11, 9);

-- 1: the device's own wallpaper, active by default; 2: a single picture (LauncherHelper.saveLsWallpaper)
INSERT INTO wallpapers (id, status, type) VALUES (1, 1, 0), (2, 0, 1);
