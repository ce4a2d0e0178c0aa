/*
 * Shows billing customers as RecyclerView cards. onCreateViewHolder inflates one card binding per
 * holder, and onBindViewHolder passes the item at that position, plus the position itself, to
 * bind. bind fills in the identity, profile, service-type pill, status badge and avatar colors,
 * then attaches the two optional click callbacks. submitList swaps the whole list and redraws
 * every row.
 */
package com.calvatra.client.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.databinding.ItemCustomerCardBinding

class CustomerAdapter(
    private var customers: List<DsBillingCustomerItem> = emptyList(),
    private val onMoreClick: ((DsBillingCustomerItem) -> Unit)? = null,
    private val onItemClick: ((DsBillingCustomerItem) -> Unit)? = null
) : RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    /**
     * The list reference is replaced with no diffing, so notifyDataSetChanged makes every visible
     * row bind again.
     */
    fun submitList(newList: List<DsBillingCustomerItem>) {
        customers = newList
        notifyDataSetChanged()
    }

    inner class CustomerViewHolder(private val binding: ItemCustomerCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingCustomerItem, position: Int) {
            val context = binding.root.context

            // 1. Identitas Pelanggan (Nama & ID)
            binding.tvCustomerName.text = item.name ?: "Pelanggan #${item.id}"
            // When code is null or blank, the id is zero-padded to five digits instead, so id 42
            // gives "DSB-00042".
            val custCode = item.code?.takeIf { it.isNotBlank() } ?: String.format("DSB-%05d", item.id)
            // A blank username falls back to phone, but a blank phone is shown as it is. "user"
            // appears only when both values are null.
            val loginUser = item.service?.username?.takeIf { it.isNotBlank() } ?: item.phone ?: "user"
            binding.tvCustomerCode.text = "$custCode • $loginUser"

            // 2. Profil Jaringan (Profil Layanan & Lokasi/Alamat)
            val profileName = item.service?.profile_name?.takeIf { it.isNotBlank() } ?: "-"
            val locationAddr = item.address?.takeIf { it.isNotBlank() } ?: "Area: Pelanggan"
            binding.tvCustomerProfile.text = "$profileName • $locationAddr"

            // 3. Tipe Layanan (PPPoE vs Hotspot)
            val serviceType = item.service?.service_type?.lowercase() ?: "pppoe"
            // A service type that contains "hotspot" in any case gets the orange pill. Every other
            // value, including a missing service, shows PPPoE.
            if (serviceType.contains("hotspot")) {
                binding.tvServiceTypePill.text = "Hotspot"
                binding.tvServiceTypePill.setTextColor(ContextCompat.getColor(context, R.color.badge_orange_text))
                binding.tvServiceTypePill.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.badge_orange_bg))
            } else {
                binding.tvServiceTypePill.text = "PPPoE"
                binding.tvServiceTypePill.setTextColor(ContextCompat.getColor(context, R.color.badge_blue_text))
                binding.tvServiceTypePill.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.badge_blue_bg))
            }

            // 4. Status Langganan (Aktif, Isolir, Nonaktif)
            val statusLower = item.status.lowercase()
            // Branch order and the exclusions matter because "inactive" contains "active" and
            // "nonaktif" contains "aktif". So "inactive" skips the first branch, fails the Isolir
            // checks and ends up as Nonaktif. "online" wins over everything else, and any
            // unrecognized status also falls to Nonaktif.
            when {
                (statusLower.contains("active") && !statusLower.contains("inactive")) || (statusLower.contains("aktif") && !statusLower.contains("nonaktif")) || statusLower.contains("online") -> {
                    binding.tvCustomerStatus.text = "● Aktif"
                    binding.tvCustomerStatus.setTextColor(ContextCompat.getColor(context, R.color.status_online))
                    binding.tvCustomerStatus.background = ContextCompat.getDrawable(context, R.drawable.bg_badge_online)
                }
                statusLower.contains("isol") || statusLower.contains("suspend") || statusLower.contains("warning") -> {
                    binding.tvCustomerStatus.text = "● Isolir"
                    binding.tvCustomerStatus.setTextColor(ContextCompat.getColor(context, R.color.status_warning))
                    binding.tvCustomerStatus.background = ContextCompat.getDrawable(context, R.drawable.bg_badge_warning)
                }
                else -> {
                    binding.tvCustomerStatus.text = "● Nonaktif"
                    binding.tvCustomerStatus.setTextColor(ContextCompat.getColor(context, R.color.status_offline))
                    binding.tvCustomerStatus.background = ContextCompat.getDrawable(context, R.drawable.bg_badge_offline)
                }
            }

            // 5. Warna Dinamis Avatar berdasarkan Posisi
            val bgAvatarColors = intArrayOf(
                R.color.status_info_bg,
                R.color.status_warning_bg,
                R.color.badge_purple_bg,
                R.color.status_online_bg
            )
            val tintAvatarColors = intArrayOf(
                R.color.isp_blue,
                R.color.isp_amber,
                R.color.isp_purple,
                R.color.isp_emerald
            )
            // The index cycles through the four palette entries, so position 6 gives 6 % 4 = 2,
            // which is purple. Both arrays must stay the same length because the index is taken
            // from bgAvatarColors.size.
            val colorIdx = Math.abs(position % bgAvatarColors.size)
            binding.layoutAvatarContainer.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, bgAvatarColors[colorIdx]))
            binding.ivCustomerAvatar.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tintAvatarColors[colorIdx]))

            // Klik Titik Tiga
            binding.btnMoreActions.setOnClickListener {
                // When onMoreClick is null, the elvis falls through to onItemClick, so the button
                // behaves like a tap on the card.
                onMoreClick?.invoke(item) ?: onItemClick?.invoke(item)
            }

            // Klik Menyeluruh pada Kartu
            binding.root.setOnClickListener {
                // Both listeners are set again on every bind, so a recycled holder captures the
                // current item and not the row it showed before.
                onItemClick?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still gives the card the correct layout params.
        val binding = ItemCustomerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        // The color depends on the adapter position, not on the customer, so an item's avatar
        // color can change after submitList.
        holder.bind(customers[position], position)
    }

    override fun getItemCount(): Int = customers.size
}
