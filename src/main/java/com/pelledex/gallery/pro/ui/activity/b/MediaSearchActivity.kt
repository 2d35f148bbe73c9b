/*
 * Runs a media search screen: an autocomplete text field with a filterable list of past queries,
 * above a result fragment. onPostCreate wires the listeners and loads stored history from
 * AppConfig into historyList. It then builds SearchHistoryAdapter over that list and puts a
 * fragment from FragmentFactory into the container. Typing re-filters the history through
 * matchHistory and animates the search, clear and web buttons in or out. performSearch records the
 * query through saveToHistory and passes it to the fragment with updateQuery followed by refresh.
 * onDestroy writes the history back to AppConfig.
 */
package com.pelledex.gallery.pro.ui.activity.b

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledex.gallery.pro.R
import java.util.Locale
import unnamed.ActivityMediaSearchBinding
import unnamed.ActivityUtils
import unnamed.AppConfig
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.FragmentFactory
import unnamed.KeyboardUtils
import unnamed.SearchHistoryAdapter
import unnamed.SearchHistoryItem
import unnamed.ViewUtils

class MediaSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Backs the suggestion dropdown; setupTitleSuggestions fills it only while it is empty.
     */
    private val titleList = ArrayList<String>()
    /**
     * Full history, newest first; the adapter is given filtered copies of it through matchHistory.
     */
    private val historyList = ArrayList<SearchHistoryItem>()
    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * Set by performSearch so that clearing the text resets the fragment only after a query has
     * been sent to it.
     */
    private var hasSearched = false

    lateinit var binding: ActivityMediaSearchBinding
    private var searchFragment: FragmentFactory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUtils.inflate(this, R.layout.activity_media_search)
    }

    /**
     * All setup happens here because binding is assigned in onCreate and every step below reads
     * it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindClickListeners()
        setupSearchField()

        // Starts hidden; onTextChanged shows it once the field holds text.
        binding.rlHistoryList.visibility = View.GONE

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        Locale.getISOCountries()
        AppConfig.getInstance(this@MediaSearchActivity).initialize()
        AppConfig.getInstance(this).searchHistory.mapTo(historyList) { SearchHistoryItem(it) }

        historyAdapter = SearchHistoryAdapter(
            historyList,
            object : SearchHistoryAdapter.Listener {
                override fun onHistoryClick(item: String, position: Int) {
                    binding.etSearch.setText(item)
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                    performSearch()
                }

                override fun onHistoryRemove(history: SearchHistoryItem, position: Int) {
                    try {
                        // If the item is not in the list, indexOf gives -1 and removeAt throws;
                        // the catch logs it. The adapter is then given the list re-filtered by the
                        // current text, so the shown filter is kept.
                        historyList.removeAt(historyList.indexOf(history))
                        historyAdapter?.setItems(matchHistory(historyList, binding.etSearch.text.toString()))
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                    }
                }
            })
        binding.recyclerView.adapter = historyAdapter

        // This triggers the TextWatcher from setupSearchField; with "" every entry matches, since
        // contains("") is true.
        binding.etSearch.setText("")

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Kept in searchFragment so that later queries can be pushed to it; it replaces whatever
        // the container held.
        searchFragment = FragmentFactory.create(4)
        ft.replace(R.id.fragmentContainerSearch, searchFragment!!)
        ft.commit()
    }

    private fun bindClickListeners() {
        binding.ibBack.setOnClickListener(this)
        binding.ibClearText.setOnClickListener(this)
        binding.ibClear.setOnClickListener(this)
        binding.ibSearch.setOnClickListener(this)
        binding.ibWeb.setOnClickListener(this)
    }

    private fun setupSearchField() {
        // Both buttons start shifted down by ibClear's height, the offset the text watcher
        // animates them back from.
        binding.ibClear.translationY = binding.ibClear.height.toFloat()
        binding.ibWeb.translationY = binding.ibClear.height.toFloat()

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the Search IME action is handled; returning false leaves every other action
                // to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.etSearch.dismissDropDown()
                    performSearch()
                    return true
                } else {
                    return false
                }
            }
        })

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Each change filters the whole historyList again and scrolls to the top so the
                // first match is visible.
                historyAdapter?.setItems(
                    matchHistory(
                        historyList,
                        s.toString()
                    )
                )
                binding.recyclerView.scrollToPosition(0)

                if (binding.etSearch.text.length == 0) {
                    // Animates only from the fully shown state, so repeated empty changes don't
                    // restart it; buttons leave at 0, 150 and 300 ms.
                    if (binding.ibSearch.alpha == 1f) {
                        binding.ibSearch.animate().translationY(
                            binding.ibSearch.height
                                .toFloat()
                        ).alpha(0f)
                        binding.ibClear.animate().translationY(
                            binding.ibSearch.height
                                .toFloat()
                        ).alpha(0f).startDelay = 150
                        binding.ibWeb.animate().translationY(
                            binding.ibSearch.height
                                .toFloat()
                        ).alpha(0f).startDelay = 300
                    }
                } else {
                    binding.rlHistoryList.visibility = View.VISIBLE
                    // Buttons return only when fully hidden; mid-animation alpha is neither 0 nor
                    // 1, so no new animation starts.
                    if (binding.ibSearch.alpha == 0f) {
                        binding.ibSearch.animate().translationY(0f).alpha(1f)
                        binding.ibClear.animate().translationY(0f).alpha(1f).startDelay = 150
                        binding.ibWeb.animate().translationY(0f).alpha(1f).startDelay = 300
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Opens the keyboard 500 ms after setup.
        binding.etSearch.postDelayed({
            KeyboardUtils.showKeyboard(this@MediaSearchActivity, binding.etSearch)
        }, 500)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ibBack -> onBackPressed()
            R.id.ibSearch -> performSearch()

            R.id.ibWeb -> {
                // An empty field does nothing; otherwise the query is saved and encoded, so "red
                // cars" becomes "red%20cars" in the URL. A failed startActivity, such as no app to
                // handle the link, is logged.
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    saveToHistory(binding.etSearch.text.toString())

                    val builder = StringBuilder()
                    val query = binding.etSearch.text
                    builder.append("https://www.google.com/search?tbm=isch&q=").append(Uri.encode(query.toString()))
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(builder.toString())
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                    }
                }
            }

            R.id.ibClearText -> {
                // Shows the full history again; the fragment is cleared only if a search was
                // performed.
                historyAdapter?.setItems(historyList)
                binding.recyclerView.scrollToPosition(0)
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()

                if (hasSearched) {
                    searchFragment?.updateQuery("")
                    searchFragment?.refresh()
                }

                KeyboardUtils.hideKeyboard(this@MediaSearchActivity, binding.etSearch)
            }

            R.id.ibClear -> {
                // Shows a toast and nothing else.
                ActivityUtils.showToast(this@MediaSearchActivity, "Coming soon")
            }
        }
    }

    /**
     * Case-insensitive substring match in the list's order: keyword "Cat" keeps "wildcats" and
     * drops "dog".
     */
    private fun matchHistory(
        values: Iterable<SearchHistoryItem>,
        keyword: String
    ): List<SearchHistoryItem> {
        val result = ArrayList<SearchHistoryItem>()

        for (history: SearchHistoryItem in values) {
            if (history.query.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
                result.add(history)
            }
        }

        return result
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // An empty list is not written, so AppConfig keeps whatever it held before.
            if (historyList.size > 0) {
                AppConfig.getInstance(this).setSearchHistory(historyList.map { it.query })
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    override fun onBackPressed() {
        // Leaves the screen only when the history list is hidden and the field is empty. Otherwise
        // the first press hides the list and clears the text, which also hides the buttons through
        // the watcher.
        if (!ViewUtils.isVisible(binding.rlHistoryList)
            && binding.etSearch.text.length <= 0
        ) {
            super.onBackPressed()
            return
        }

        KeyboardUtils.hideKeyboard(this@MediaSearchActivity)
        binding.rlHistoryList.visibility = View.GONE
        binding.etSearch.setText("")
    }

    fun performSearch() {
        // Empty text is ignored and hasSearched stays unchanged.
        if (binding.etSearch.text.toString().isNotEmpty()) {
            hasSearched = true
            val query = binding.etSearch.text.toString()
            saveToHistory(query)
            searchFragment?.updateQuery(query)
            searchFragment?.refresh()
            KeyboardUtils.hideKeyboard(this@MediaSearchActivity)
            // Moving focus to the root takes it off the search field.
            binding.root.requestFocus()
            binding.rlHistoryList.visibility = View.GONE
        }
    }

    /**
     * Stored queries are lowercased. An entry with the same text as the new query is moved to the
     * front instead of adding a duplicate.
     */
    private fun saveToHistory(query: String) {
        val query = query.lowercase(Locale.getDefault())
        var notExists = true
        var i = -1

        // i tracks the index of the current item. The break after removeAt is required, because
        // the for-each iterator would throw ConcurrentModificationException on its next step.
        for (history: SearchHistoryItem in historyList) {
            i++
            if (history.query.lowercase(Locale.getDefault()).equals(query, true)) {
                // Rebuilt from the stored query text and placed at index 0.
                val existingHistory = SearchHistoryItem(historyList[i].query)
                historyList.removeAt(i)
                historyList.add(0, existingHistory)
                historyAdapter?.notifyDataSetChanged()
                notExists = false
                break
            }
        }

        if (notExists) {
            historyList.add(0, SearchHistoryItem(query))
        }
    }

    fun setupTitleSuggestions(tempTitleList: ArrayList<String>) {
        // Only the first call fills the list and attaches the adapter; later calls are ignored.
        // Picking a suggestion runs performSearch on the text the dropdown put in the field.
        if (titleList.size == 0) {
            titleList.addAll(tempTitleList)
            val titleSearchAdapter = ArrayAdapter(
                this,
                R.layout.item_search_suggestion, titleList
            )
            binding.etSearch.setAdapter(titleSearchAdapter)
            binding.etSearch.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id -> performSearch() }
        }
    }
}
