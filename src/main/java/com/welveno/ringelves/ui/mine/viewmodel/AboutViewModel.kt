/*
 * Empty view model typed on Repository, with no state or methods of its own.
 */
package com.welveno.ringelves.ui.mine.viewmodel

import com.welveno.base.base.BaseViewModel
import unnamed.Repository

class AboutViewModel:BaseViewModel<Repository>() {
}
