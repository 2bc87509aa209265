/*
 * Pulls display strings from the first entry of a geocoder Address list. Exceptions are printed
 * and give an empty or null result.
 */
package app.address

import android.location.Address

class AddressParser {

    companion object {

        /**
         * A single shared instance. The address views call it directly, while the companion
         * functions delegate to it.
         */
        val shared = AddressParser()

        fun splitAddressParts(mAddresses: List<Address>) = shared.splitAddressParts(mAddresses)

        fun getCountryName2(mAddresses: List<Address>) = shared.getCountryName2(mAddresses)

    }

     fun splitAddressParts(mAddresses: List<Address>): Array<String>? {
         var addressText: Array<String> = arrayOf()
         try {
              addressText = arrayOf(
                 mAddresses[0].getAddressLine(0),
                 mAddresses[0].adminArea ,
                 mAddresses[0].countryName
             )
         } catch (e: Exception) {
             e.printStackTrace()
         }
        return addressText
    }

     fun getCountryName2(mAddresses: List<Address>): String?{
        var countryName: String ? = null
        try {
             // An empty list throws here and the method returns null. The country name itself may
             // also be null.
             countryName = mAddresses[0].countryName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return countryName
    }


}
