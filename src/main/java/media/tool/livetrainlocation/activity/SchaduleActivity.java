/*
 * Train number entry with a list of past lookups. getTrainSchedule accepts a 5-character number
 * and openTrainSchedule starts TrainSchaduleActivity with it in the "mess" extra. loadHistory
 * reads a '^'-separated list that TrainSchaduleActivity.saveToHistory writes to the "TSA"
 * preferences. Tapping a list entry passes that label instead. funClear empties those preferences
 * and the list.
 */
package media.tool.livetrainlocation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import media.tool.livetrainlocation.R;
import media.tool.livetrainlocation.splashexit.activity.BaseActivity;
import media.tool.livetrainlocation.view.ClearableEditText;

public class SchaduleActivity extends BaseActivity {




   /**
    * Null until loadHistory finds stored history.
    */
   private ListView trainListView;

   /**
    * Must equal historyKey in TrainSchaduleActivity, which writes this entry in the same "TSA"
    * file.
    */
   private String prefKey = "history";


   public void openTrainSchedule(String n){
      Intent intent = new Intent(SchaduleActivity.this,TrainSchaduleActivity.class);
      // The extra is either a typed number such as "12951" or a history label "number- name";
      // TrainSchaduleActivity takes the cached path when it contains '-'.
      intent.putExtra("mess",n);
      startActivity(intent);
   }


   public void funClear(View view){
      SharedPreferences prefs = this.getSharedPreferences(
              "TSA", Context.MODE_PRIVATE);
      // clear() drops every key in the TSA file: the history list and every cached label+"_data"
      // response; commit writes synchronously.
      prefs.edit().clear().commit();

      // After clearing, loadHistory finds no data and changes nothing, so the adapter is removed
      // below to empty the shown list.
      loadHistory();
      // the list only exists once some history has been shown
      if(trainListView != null){
         trainListView.setAdapter(null);
      }
   }

   public void getTrainSchedule(View view){
      ClearableEditText trainNumberText = findViewById(R.id.scheduleEd);

      // Only the length is checked: "12951" is accepted, while "1295" or "129510" gets the error
      // and nothing opens.
      if(trainNumberText.getText().toString().length()!=5){
         trainNumberText.setError("Invalid Train no");

      } else{
         openTrainSchedule(trainNumberText.getText().toString());
      }
   }

   public void loadHistory(){
      SharedPreferences prefs = this.getSharedPreferences(
              "TSA", Context.MODE_PRIVATE);

      String data = prefs.getString(prefKey,null);

      if(data!=null){
         ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
            android.R.layout.simple_list_item_1 ,
            android.R.id.text1, data.split("\\^")
            );
         // Looked up only when there is data, which is why funClear has to check this field for
         // null.
         trainListView = findViewById(R.id.trainhistoryList);
         trainListView.setAdapter(adapter);
         // Each row's text is passed unchanged to openTrainSchedule.
         trainListView.setOnItemClickListener(new TrainItemClickListener(this));
      }

   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_train_schadule_pnr);
      LinearLayout appbarlayout = findViewById(R.id.bannerLayout);
      addBannerAd(appbarlayout);
      // History is read only here and in funClear, so a lookup made after this screen was created
      // does not appear until the activity is created again.
      loadHistory();
   }


   class TrainItemClickListener implements AdapterView.OnItemClickListener{

      private SchaduleActivity activity;

      TrainItemClickListener(SchaduleActivity a){
         activity = a;
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // The row item is the stored label string, so the schedule screen receives "number-
         // name".
         activity.openTrainSchedule((String)activity.trainListView.getItemAtPosition(position));
      }
   }

}
