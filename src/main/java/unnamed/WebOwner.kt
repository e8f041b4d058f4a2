package unnamed

import com.belvenex.mainapp.main.bottomsheet.BrowserBottomSheet

/** The page PlayerWebClient's mode 0 serves: the browser sheet (its progress bar, its openUrl). */
typealias WebOwner = BrowserBottomSheet
